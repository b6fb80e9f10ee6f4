/*
 * Shows one web page inside a fragment, with a progress bar and an error layout that retries when
 * there is no network. newInstance or newInstanceWithProgress puts the URL and a progress flag
 * into the arguments. onActivityCreated reads them back after onCreateView has bound the views.
 * initWebView then configures the WebView, installs the progress callback, sets a JSON user agent
 * and loads the page. reloadUrl swaps the URL and repeats only the loading step, so the user agent
 * keeps whatever was built for the first URL.
 */
package com.evnorex.firsthouse.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.AppConfig;
import com.evnorex.firsthouse.app.ParamKeys;
import com.evnorex.firsthouse.base.BaseFragment;
import com.evnorex.firsthouse.util.AppNavigationUtils;
import com.evnorex.firsthouse.util.JsonUtils;
import com.evnorex.firsthouse.util.LogUtil;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.SupportScrollEventWebView;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;

public class SimpleWebViewFragment extends BaseFragment {

    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;

    @BindView(R.id.web_view)
    SupportScrollEventWebView webView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Argument key for the progress flag, stored in the same Bundle as the URL under
     * ParamKeys.webUrl.
     */
    private static final String NEED_PROGRESS_KEY = "IS_NEED_PROGRESS";

    private String url;
    private boolean needProgress;

    public SimpleWebViewFragment() {
        // Required empty public constructor
    }

    /**
     * Same as newInstanceWithProgress with the progress bar enabled.
     */
    public static SimpleWebViewFragment newInstance(String url) {
        return newInstanceWithProgress(url, true);
    }

    public static SimpleWebViewFragment newInstanceWithProgress(String url, boolean needProgress) {
        Bundle args = new Bundle();
        args.putString(ParamKeys.webUrl, url);
        args.putBoolean(NEED_PROGRESS_KEY, needProgress);

        SimpleWebViewFragment fragment = new SimpleWebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getPageTitle2() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_simple_webview, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are read here, after the views are bound, because initWebView needs both url
        // and webView; setUserAgent decides from url whether to add the token.
        url = getArguments().getString(ParamKeys.webUrl);
        needProgress = getArguments().getBoolean(NEED_PROGRESS_KEY);
        initWebView();
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();

        // On API 19 and above images load at once; below it they are held back, and chromeClient
        // switches them on only in its needProgress branch, once progress reaches 90.
        if (Build.VERSION.SDK_INT >= 19) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        // 设置编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        // 支持js脚本
        webSettings.setJavaScriptEnabled(true);
        // 设置支持js开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Every load bypasses the HTTP cache, while DOM storage, database and app cache stay
        // enabled.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // 设置允许访问文件数据
        webSettings.setAllowFileAccess(true);
        //支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        //设置可自动适应手机屏幕大小的网页排版
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webView.setWebChromeClient(chromeClient);
        setUserAgent();
        //加载网页地址
        loadUrl();
    }

    /**
     * Drives progressBar from the page's load progress. With needProgress false the bar stays
     * hidden. Otherwise it is visible below 90 and hidden from 90 on, so 45 shows it and 92 hides
     * it.
     */
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            if (!needProgress) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (newProgress >= 90) {
                    if (!webView.getSettings().getLoadsImagesAutomatically()) {
                        webView.getSettings().setLoadsImagesAutomatically(true);
                    }
                    // 进度达到90%即隐藏进度条
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    };

    /**
     * 设置UA标识
     */
    private void setUserAgent() {
        // The pairs are serialized with JsonUtils, so pages see a JSON object as their user agent.
        // Token is included only when isAppWebPage accepts url at the moment this runs.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("CompanyName", "ExampleCorp");
        arrayMap.put("AppName", "FirstHouse");
        arrayMap.put("Client", "Android");
        // Only the app's own pages get the token.
        if (AppNavigationUtils.isAppWebPage(url)) {
            arrayMap.put("Token", TokenHolder.getToken());
        }
        arrayMap.put("Version", AppConfig.appVersion);
        String userAgent = JsonUtils.toJson(arrayMap);
        WebSettings webSettings = webView.getSettings();
        webSettings.setUserAgentString(userAgent);
        // UA 中含有 Token，不写入日志
        LogUtil.logInfo("setUserAgent----");
    }

    /**
     * Without a connection, shows the error layout, whose click calls this method again. With a
     * connection and a non-empty URL, shows the content and loads the page. A connected call with
     * an empty or null URL does nothing.
     */
    private void loadUrl() {
        // 判断手机是否连接了网络
        if (NetworkUtils.isConnected(getActivity())) {
            // 加载URL数据
            if (!TextUtils.isEmpty(url)) {
                progressActivity.showContent();
                // 网络URL的处理
                if (!url.startsWith("http")) {
                    url = "http://" + url;
                }
                webView.loadUrl(url);
                LogUtil.logInfo(url);
            }
        } else {
            // 加载错误布局, 点击重新连接
            progressActivity.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadUrl();
                }
            });
        }
    }

    /**
     * 重新加载url
     */
    public void reloadUrl(String url) {
        // Only the URL and the page load are redone; the WebView settings and user agent set in
        // initWebView stay as they were. Call this after onActivityCreated, since webView and
        // progressActivity come from the binding.
        this.url = url;
        loadUrl();
    }
}
