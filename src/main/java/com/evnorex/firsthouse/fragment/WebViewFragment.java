/*
 * Shows a web page in a JsBridge-enabled WebView under a toolbar whose back, close and share
 * buttons are set from the fragment's arguments. When the base class calls loadData, initArguments
 * reads the Bundle kept in onCreateView and sets up the toolbar. setupWebSettings then wires the
 * WebView clients, sets a JSON user agent, loads the URL and registers the named handlers that
 * page script calls. As the page loads, the title and back button are updated and share data is
 * pulled from the page through a JavaScript interface; that data, with the arguments as fallback,
 * feeds buildShareData for the share callbacks. Chooser and house-release results return through
 * onActivityResult, and onDestroy tears down the WebView and the subscriptions.
 */
package com.evnorex.firsthouse.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebIconDatabase;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.HousingReleaseActivity;
import com.evnorex.firsthouse.activity.LoginActivity;
import com.evnorex.firsthouse.activity.MainActivity;
import com.evnorex.firsthouse.app.ActivityStack;
import com.evnorex.firsthouse.app.AppConfig;
import com.evnorex.firsthouse.app.ParamKeys;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.base.LazyFragment;
import com.evnorex.firsthouse.entity.NewShareEntity;
import com.evnorex.firsthouse.entity.ShareData;
import com.evnorex.firsthouse.entity.WebViewTitle;
import com.evnorex.firsthouse.entity.event.LoginEvent;
import com.evnorex.firsthouse.util.AppNavigationUtils;
import com.evnorex.firsthouse.util.JsonUtils;
import com.evnorex.firsthouse.util.LogUtil;
import com.evnorex.firsthouse.util.NetworkUtil;
import com.evnorex.firsthouse.util.RxBus;
import com.evnorex.firsthouse.util.ShareHelper;
import com.evnorex.firsthouse.util.SoftKeyboardResizer;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.SupportScrollEventWebView;
import com.evnorex.firsthouse.views.dialog.ShareDialog;
import com.example.administrator.loancalculate.util.StatusBarUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.umeng.socialize.UMShareAPI;

import rx.Observable;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements ShareDialog.ShareListener, so the dialog opened by the share button or by the
 * WebShareWithData handler calls back into the share methods at the end of the class.
 */
public class WebViewFragment extends LazyFragment implements ShareDialog.ShareListener {

    @BindView(R.id.web_view)
    SupportScrollEventWebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ib_close)
    ImageButton ibClose;
    @BindView(R.id.ib_share)
    ImageButton ibShare;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progressActivity)
    ProgressActivity progressActivity;
    @BindView(R.id.view_line)
    View viewLine;

    /**
     * Kept in onCreateView and read later by initArguments, buildShareData and onCopyLink;
     * initArguments finishes the activity when it is null, before the WebView is set up.
     */
    private Bundle arguments;
    private String url;
    /**
     * These flags start with the title bar, close button and first back button shown;
     * initArguments overrides each one only when its key is present in the arguments.
     */
    private boolean needTitle = true;
    /**
     * When true, the share button shows a loading toast until the page has supplied shareEntity.
     */
    private boolean getShareParam = false;
    private boolean needClose = true;
    private boolean showFirstBack = true;
    private boolean needMenu;
    private ShareDialog shareDialog;
    /**
     * Set by the WebShareWithData handler or by ShareParamInterface.processParam on a JavaScript
     * thread; while it is null, buildShareData falls back to the arguments.
     */
    private NewShareEntity shareEntity = null;
    /**
     * A fixed title from the arguments; while it is empty, onProgressChanged shows the page's own
     * title.
     */
    private String title;

    /**
     * Kept from the WebGoToSellHouse call so the page can be answered once HousingReleaseActivity
     * returns RESULT_OK for request code 1011.
     */
    private CallBackFunction selectHouseCallback;
    private CallBackFunction uploadCallback;

    private static final int FILE_CHOOSER_REQUEST_CODE = 10000;
    /**
     * The single-URI callback comes from the older openFileChooser overloads and the array
     * callback from onShowFileChooser; onActivityResult delivers a value to whichever is pending
     * and then sets it back to null.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * Set by the permission callback in fetchImei, or read back from userManager when the
     * permission is denied.
     */
    private String imei;

    @Override
    public String getPageTitle2() {
        return null;
    }

    /**
     * Only inflates, binds and keeps the arguments; WebView setup waits until the base class calls
     * loadData.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        // With a null parent, the root view's XML layout parameters are not applied.
        View contentView = inflater.inflate(R.layout.fragment_webview, null);
        ButterKnife.bind(this, contentView);

        StatusBarUtils.setTranslucentStatusBar(getActivity());
        StatusBarUtils.setDarkStatusBarText(getActivity());
        if (!(getActivity() instanceof MainActivity)) {
            SoftKeyboardResizer.attach(getActivity());
        }
        arguments = getArguments();

        return contentView;
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible) {

    }

    @Override
    protected void loadData() {

        // initArguments must run first because it sets up the WebView that the login listener
        // later reloads.
        initArguments();
        registerLoginListener();
    }

    /**
     * The Bundle can carry ParamKeys.webUrl, the toolbar flag keys and title, and the sharing keys
     * contentid, description and thumb.
     */
    public static WebViewFragment newInstance(Bundle arguments) {
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private void initArguments() {

        // Created before the null check, with this fragment as its listener.
        shareDialog = new ShareDialog(getActivity(), this);

        // arg 为空 关闭当前页面
        if (arguments == null) {
            finishActivity();
            return;
        }

        if (arguments.containsKey(ParamKeys.webUrl))
            url = arguments.getString(ParamKeys.webUrl);
        if (arguments.containsKey("isNeedTitle"))
            needTitle = arguments.getBoolean("isNeedTitle");
        if (arguments.containsKey("isGetShareParam"))
            getShareParam = arguments.getBoolean("isGetShareParam");
        if (arguments.containsKey("isShowFirstBack"))
            showFirstBack = arguments.getBoolean("isShowFirstBack");
        if (arguments.containsKey("isNeedMenu"))
            needMenu = arguments.getBoolean("isNeedMenu");
        if (arguments.containsKey("isNeedClose"))
            needClose = arguments.getBoolean("isNeedClose");
        if (arguments.containsKey("title")) {
            title = arguments.getString("title");
            // A title from the arguments is shown at once and also replaces page titles later in
            // onProgressChanged.
            tvTitle.setText(title);
        }

        if (!needTitle) {
            hideToolbar(toolbar);
        }

        // With showFirstBack false the back button starts hidden; onProgressChanged shows it once
        // the WebView has history.
        ibBack.setVisibility(showFirstBack ? View.VISIBLE : View.GONE);
        ibClose.setVisibility(needClose ? View.VISIBLE : View.GONE);
        ibShare.setVisibility(needMenu ? View.VISIBLE : View.GONE);

        setupWebSettings();
    }

    private void setupWebSettings() {

        WebSettings settings = webView.getSettings();
        // From KITKAT up, images load with the page; below it they are off here and
        // onProgressChanged turns them on at 90% progress, so the text loads first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Every load goes to the network and never uses the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);

        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);

        // Links other than tel:, sms: and mailto: are passed on to the bridge client's own
        // handling by FragmentWebViewClient.
        webView.setWebViewClient(new FragmentWebViewClient(webView));
        // Bridge messages sent without a registered handler name go to ToastMessageHandler.
        webView.setDefaultHandler(new ToastMessageHandler());
        webView.setWebChromeClient(chromeClient);
        // Exposes ShareParamInterface to page script as window.GetShareParam, the object that the
        // script injected by fetchShareParam calls.
        webView.addJavascriptInterface(new ShareParamInterface(getActivity()), "GetShareParam");

        // Download links are not fetched in the WebView; they are handed to whatever activity
        // handles ACTION_VIEW for that URL.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        // The user agent is set before loadUrl, so the first request already carries it.
        setUserAgent();
        loadUrl();
        registerJsHandlers();
    }

    private WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            // At 90 or more the page counts as loaded. For example, progress 95 updates the back
            // button and title, turns images on, asks the page for share data and hides the bar,
            // while progress 40 shows the bar again. Because this runs on each callback at or
            // above 90, one page can be queried for share data more than once.
            if (newProgress >= 90) {
                if (webView.canGoBack()) {
                    ibBack.setVisibility(View.VISIBLE);
                } else {
                    // With no history, back stays visible when showFirstBack is true, because
                    // goBack then closes the activity.
                    if (!showFirstBack) {
                        ibBack.setVisibility(View.GONE);
                    }
                }

                if (NetworkUtil.isNetworkConnected(getActivity())) {
                    tvTitle.setText(TextUtils.isEmpty(title) ? view.getTitle() : title);
                } else {
                    tvTitle.setText("");
                }

                if (!webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }

                fetchShareParam();

                if (progressBar.getVisibility() == View.VISIBLE)
                    progressBar.setVisibility(View.GONE);

                // Hides the bar a second time 80 ms later on the main thread; the timer is kept in
                // subscriptions so onDestroy cancels it.
                subscriptions.add(
                        Observable.timer(80, TimeUnit.MILLISECONDS)
                                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new rx.functions.Action1<Long>() {
                                    @Override
                                    public void call(Long aLong) {
                                        if (progressBar.getVisibility() == View.VISIBLE)
                                            progressBar.setVisibility(View.GONE);
                                    }
                                })
                );

            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        // These overloads carry no @Override; they match the file-chooser callbacks that older
        // WebViews call by signature, and all three store the single-URI callback.
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            uploadMessage = uploadMsg;
            WebViewFragment.this.openFileChooser();
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            uploadMessage = uploadMsg;
            WebViewFragment.this.openFileChooser();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            uploadMessage = uploadMsg;
            WebViewFragment.this.openFileChooser();
        }

        // Returning true tells the WebView that the result will come through filePathCallback, so
        // onActivityResult must call it, with null if need be, before the page can open another
        // chooser.
        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            uploadMessageAboveL = filePathCallback;
            WebViewFragment.this.openFileChooser();
            return true;
        }
    };

    /**
     * Loads a new URL without rebuilding the user agent, so the token choice made by setUserAgent
     * stays as it was.
     */
    public void setUrl(String url) {
        this.url = url;
        loadUrl();
    }

    private void loadUrl() {

        // Offline, the error view's retry calls loadUrl again, which checks the connection afresh;
        // online with an empty url, nothing happens.
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            if (!TextUtils.isEmpty(url)) {
                progressActivity.showContent();

                if (!url.startsWith("http"))
                    url = "http://" + url;
                webView.loadUrl(url);
                LogUtil.logInfo(url);
            }
        } else {
            progressActivity.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadUrl();
                }
            });
        }

    }

    /**
     * Share data supplied by the page wins, and each empty field falls back: the link and content
     * to the current url, the title to the WebView's title. For example, an entity with an empty
     * shareWebUrl shares the current url. Without an entity, a non-empty contentid builds a
     * news-page link, an empty one falls back to url, and the other fields are set only when their
     * keys exist.
     */
    public ShareData buildShareData() {
        ShareData shareData = new ShareData();
        if (shareEntity != null) {
            shareData.setUrl(TextUtils.isEmpty(shareEntity.getShareWebUrl()) ? url : shareEntity.getShareWebUrl());
            shareData.setContent(TextUtils.isEmpty(shareEntity.getDescription()) ? url : shareEntity.getDescription());
            shareData.setTitle(TextUtils.isEmpty(shareEntity.getKeywords()) ? webView.getTitle() : shareEntity.getKeywords());
            shareData.setImgPath(shareEntity.getThumb());
        } else {
            if (arguments.containsKey("contentid")) {
                shareData.setUrl(TextUtils.isEmpty(arguments.getString("contentid")) ? url
                        : "http://m.site.example/news/" + arguments.getString("contentid") + ".html");
            } else {
                shareData.setUrl(url);
            }
            if (arguments.containsKey("description")) {
                shareData.setContent(arguments.getString("description"));
            }
            if (arguments.containsKey("thumb")) {
                shareData.setImgPath(arguments.getString("thumb"));
            }
            if (arguments.containsKey("title")) {
                shareData.setTitle(arguments.getString("title"));
            }
        }

        return shareData;
    }

    /**
     * Replaces the whole user-agent string with a JSON object of app fields, so pages receive this
     * object instead of the browser's default string. registerLoginListener calls it again after a
     * login, so the token is refreshed before the reload.
     */
    private void setUserAgent() {

        ArrayMap<String, String> extraObject = new ArrayMap<>();
        extraObject.put("CompanyName", "ExampleCompany");
        extraObject.put("AppName", "FirstHouse");
        extraObject.put("Client", "Android");
        // Only the app's own pages get the token.
        if (AppNavigationUtils.isAppWebPage(url)) {
            extraObject.put("Token", userManager.getToken());
        }
        extraObject.put("Version", AppConfig.appVersion);
        extraObject.put("Imei", fetchImei());

        String ua = JsonUtils.toJson(extraObject);
        webView.getSettings().setUserAgentString(ua);
    }

    private String fetchImei() {

        // Asks for READ_PHONE_STATE through Acp. When granted, API 26 and up check the permission
        // again and use getImei, older versions use getDeviceId, and the value is saved in
        // userManager; when denied, the saved value is used. The method returns the imei field as
        // it stands when the request call returns.
        Acp.getInstance(getActivity()).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.READ_PHONE_STATE)
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
                if (Build.VERSION.SDK_INT >= 26) {
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    imei = telephonyManager.getImei();
                } else {
                    imei = telephonyManager.getDeviceId();
                }
                userManager.setImei(imei);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                imei = userManager.getImei();
            }
        });
        return imei;
    }

    /**
     * Each LoginEvent rebuilds the user agent and reloads the page, unless the activity is already
     * destroyed; the subscription is kept in subscriptions so onDestroy ends it.
     */
    private void registerLoginListener() {
        subscriptions.add(
                RxBus.getInstance().subscribe(LoginEvent.class, new rx.functions.Action1<LoginEvent>() {
                    @Override
                    public void call(LoginEvent loginEvent) {
                        if (!getActivity().isDestroyed()) {
                            setUserAgent();
                            webView.reload();
                        }
                    }
                })
        );
    }

    /**
     * The names given here are the ones page script uses to call into the app through the bridge.
     */
    private void registerJsHandlers() {

        webView.registerHandler("WebTokenOut", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Logs out locally only when there is a login, then always opens LoginActivity and
                // passes the page's data as "channel".
                if (userManager.getLoginEntity() != null) {
                    AppNavigationUtils.logout();
                }

                // This local Bundle is separate from the field of the same name.
                Bundle arguments = new Bundle();
                arguments.putString("channel", data);
                LogUtil.logInfoWithPrefix("-----WebTokenOut--", data);
                startActivity2(LoginActivity.class, arguments);
            }
        });

        webView.registerHandler("WebGoToActivity", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The page's data is parsed as a Uri for in-app routing; the application context
                // is used when the fragment is not attached.
                AppNavigationUtils.handleUriScheme(getContext() == null ? SeeHouseApplication.appContext : getContext(), Uri.parse(data));
            }
        });

        webView.registerHandler("WebShareWithData", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Gson returns null for empty input, which leads to the failure toast; malformed
                // JSON throws from fromJson.
                shareEntity = new Gson().fromJson(data, NewShareEntity.class);
                if (shareEntity == null)
                    showToast("获取分享内容失败，请稍后再试");
                else
                    shareDialog.show();
            }
        });

        webView.registerHandler("WebGoToSellHouse", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The callback is kept until onActivityResult sees request code 1011.
                selectHouseCallback = function;
                startActivityForResult3(HousingReleaseActivity.class, 1011);
            }
        });

        webView.registerHandler("webBackToMenu", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Closes the whole host activity, not just the page.
                finishActivity();
            }
        });

        webView.registerHandler("uploadPhoto", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                uploadCallback = function;
            }
        });

        webView.registerHandler("callPhone", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Empty phone numbers are ignored.
                if (!TextUtils.isEmpty(data)) {
                    AppNavigationUtils.callPhone(getActivity(), data);
                }
            }
        });
    }

    /**
     * Runs script that reads the value of the page element with id appShareData and passes it to
     * processParam with code 1, which parses it into shareEntity. If the page has no such element,
     * the script fails and processParam is not called.
     */
    private void fetchShareParam() {

        webView.loadUrl("javascript:window.GetShareParam.processParam(document.getElementById('appShareData').value, 1);");
    }

    /**
     * Opens a chooser limited to images; both file-chooser paths share FILE_CHOOSER_REQUEST_CODE.
     */
    private void openFileChooser() {

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), FILE_CHOOSER_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result is passed to the share SDK first, whatever its request code.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case FILE_CHOOSER_REQUEST_CODE:
                // When no chooser callback is pending, the result is ignored.
                if (null == uploadMessage && null == uploadMessageAboveL) return;

                // Null when the pick was cancelled or returned no intent.
                Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                // The array callback used from Lollipop on takes precedence over the single-URI
                // one.
                if (uploadMessageAboveL != null) {
                    handleFileChooserResult(requestCode, resultCode, intent);
                } else if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
                break;
            case 1011:
                // On success the page is reloaded and then told through the stored callback, with
                // the literal "webSelectHouse " including its trailing space.
                if (Activity.RESULT_OK == resultCode) {
                    webView.reload();

                    if (selectHouseCallback != null) {
                        selectHouseCallback.onCallBack("webSelectHouse ");
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Builds the Uri array for the chooser callback. ClipData items come first, for multiple
     * picks; a non-null data string then replaces them with a one-element array. For example, one
     * picked image gives an array of one. A cancel delivers null, and the callback is still called
     * and then cleared.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {

        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, intent);

        switch (requestCode) {
            case FILE_CHOOSER_REQUEST_CODE:
                if (null != uploadMessageAboveL) {
                    Uri[] results = null;

                    if (intent != null) {
                        if (resultCode == Activity.RESULT_OK) {
                            String dataString = intent.getDataString();
                            ClipData clipData = intent.getClipData();
                            if (clipData != null) {
                                results = new Uri[clipData.getItemCount()];
                                for (int i = 0; i < clipData.getItemCount(); i++) {
                                    ClipData.Item item = clipData.getItemAt(i);
                                    results[i] = item.getUri();
                                }
                            }
                            if (dataString != null)
                                results = new Uri[]{Uri.parse(dataString)};
                        }
                    }

                    uploadMessageAboveL.onReceiveValue(results);
                    uploadMessageAboveL = null;
                }

                break;
            case 1011:
                if (Activity.RESULT_OK == resultCode) {
                    webView.reload();

                    if (selectHouseCallback != null) {
                        selectHouseCallback.onCallBack("webSelectHouse ");
                    }
                }

                break;
            default:
                break;
        }

    }

    public class FragmentWebViewClient extends BridgeWebViewClient {

        // 构造方法
        public FragmentWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        // 证书错误时取消加载
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean result;

            // The tel:, sms: and mailto: schemes go to the system; true is returned even when no
            // app handles them, so the WebView never tries to load them itself.
            if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("mailto:")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    startActivity(intent);
                    result = true;
                } catch (ActivityNotFoundException ex) {
                    // not installed, do nothing
                    result = true;
                }
            } else {
                result = super.shouldOverrideUrlLoading(view, url);
            }

            return result;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // An empty URL only shows a toast; loading goes on.
            if (TextUtils.isEmpty(url)) {
                showToast("URL未找到");
            }

            // The connection is checked at each page start; the error view's retry shows the
            // content again and reloads.
            if (NetworkUtil.isNetworkConnected(getActivity())) {
                progressActivity.showContent();
            } else {
                progressActivity.showError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        progressActivity.showContent();
                        webView.reload();
                    }
                });
            }

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

    }

    /**
     * Shows the page's data as a toast only when the message came with a callback; the callback
     * itself is never called.
     */
    protected class ToastMessageHandler extends DefaultHandler {

        @Override
        public void handler(String data, CallBackFunction function) {
            if (function != null) {
                showToast(data);
            }
        }
    }

    private class ShareParamInterface {

        Context context;

        ShareParamInterface(Context c) {
            context = c;
        }

        /**
         * This is not called on the UI thread.
         * Please post a runnable to the main thread to update the UI.
         */
        @JavascriptInterface
        public void processParam(String param, int rtn) {

            if (TextUtils.isEmpty(param)) {
                shareEntity = null;
            } else {
                if (1 == rtn) {
                    shareEntity = new Gson().fromJson(param, NewShareEntity.class);
                    Log.i("--aaa", param);
                } else if (2 == rtn) {
                    Log.i("--bbb", param);
                } else if (3 == rtn) {
                    Log.i("--ccc", param);
                }
            }

        }
    }

    /**
     * Reports only the WebView's own history and ignores the nativeGoBackHere override that goBack
     * checks.
     */
    public boolean canGoBack() {

        return webView.canGoBack();
    }

    /**
     * A page can steer back navigation by setting its document title to JSON with a
     * nativeGoBackHere field. The title must contain that text and parse as WebViewTitle; a parse
     * failure is printed and null is returned, which means normal back. For example, a title of
     * {"nativeGoBackHere":"native"} makes goBack close the activity.
     */
    private String getNativeGoBackHere2() {
        String nativeGoBackHere = null;

        if (webView != null && webView.copyBackForwardList() != null) {

            WebBackForwardList webBackForwardList = webView.copyBackForwardList();
            WebHistoryItem currentItem = webBackForwardList.getCurrentItem();
            String title = null;
            if (currentItem != null) {
                title = currentItem.getTitle();
            }

            if (!TextUtils.isEmpty(title) && title.contains("nativeGoBackHere")) {
                try {
                    nativeGoBackHere = new Gson().fromJson(title, WebViewTitle.class).getNativeGoBackHere();
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
            }
        }

        return nativeGoBackHere;
    }

    /**
     * With no override, this steps back through history, or when there is none and showFirstBack
     * is true, closes the activity; with showFirstBack false and no history, back does nothing.
     * The value "native" closes the activity, and any other value is loaded as a URL.
     */
    private void goBack() {
        String nativeGoBackHere = getNativeGoBackHere2();
        if (TextUtils.isEmpty(nativeGoBackHere)) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                if (showFirstBack) {
                    // Opens MainActivity first when it is not in the stack, so closing this screen
                    // does not leave the task without it.
                    if (!ActivityStack.getInstance().hasActivity(MainActivity.class))
                        startActivity3(MainActivity.class);
                    finishActivity();
                }
            }
        } else {
            if (nativeGoBackHere.equals("native")) {
                finishActivity();
            } else {
                webView.loadUrl(nativeGoBackHere);
            }
        }
    }

    @Override
    public void onDestroy() {

        // The WebView is removed from its parent before destroy and the field is set to null, so
        // the guards in onResume and onPause skip it afterwards.
        if (webView != null) {

            try {
                WebIconDatabase.getInstance().close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Clears a static field on a platform WebView class through reflection; any exception,
            // such as the class not existing, is ignored.
            clearBrowserFrameCallback();
            ((ViewGroup) webView.getParent()).removeView(webView);

            webView.pauseTimers();
            webView.stopLoading();

            webView.clearCache(false);
            webView.destroyDrawingCache();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.removeAllViews();

            webView.destroy();
            webView = null;
        }

        // Ends the login listener and any pending progress-bar timers.
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }

        super.onDestroy();
    }

    private void clearBrowserFrameCallback() {
        try {
            Class<?> clearClz = Class.forName("android.webkit.BrowserFrame");
            Field field = clearClz.getDeclaredField("sConfigCallback");
            if (field != null) {
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * pauseTimers and resumeTimers act on every WebView in the process, not just this one, so
     * these two calls must stay paired.
     */
    @Override
    public void onResume() {

        super.onResume();

        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    @Override
    public void onPause() {

        super.onPause();

        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();
        }
    }

    /**
     * The host forwards key events here; only BACK is handled, and nothing is returned, so the
     * host cannot tell whether the key was used.
     */
    public void onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
    }

    @Override
    @OnClick({R.id.ib_share, R.id.ib_back, R.id.ib_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_share:

                // While getShareParam is true and the page has not yet supplied data, only a
                // waiting toast is shown.
                if (getShareParam && shareEntity == null) {
                    showToast("正在加载中，请稍后再试");
                } else {
                    shareDialog.show();
                }
                break;
            case R.id.ib_back:

                goBack();
                break;
            case R.id.ib_close:

                // Same closing step as goBack's fallback, but done whatever showFirstBack says.
                if (!ActivityStack.getInstance().hasActivity(MainActivity.class))
                    startActivity3(MainActivity.class);
                finishActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Each share callback builds fresh ShareData at tap time, so it uses the latest shareEntity.
     */
    @Override
    public void onQqShare() {
        ShareHelper.shareToQq(buildShareData(), getActivity());
    }

    @Override
    public void onQqWeiboShare() {
        ShareHelper.shareToTencent(buildShareData(), getActivity());
    }

    @Override
    public void onQzoneShare() {
        ShareHelper.shareToQzone(buildShareData(), getActivity());
    }

    @Override
    public void onSinaShare() {
        ShareHelper.shareToSina(buildShareData(), getActivity());
    }

    @Override
    public void onWechatShare() {
        ShareHelper.shareToWeixin(buildShareData(), getActivity());
    }

    @Override
    public void onWechatCircleShare() {
        ShareHelper.shareToWeixinCircle(buildShareData(), getActivity());
    }

    @Override
    public void onSmsShare() {
        ShareHelper.shareToSms(buildShareData(), getActivity());
    }

    @Override
    public void onCopyLink() {
        // A contentid key always yields the news-page link here, even when its value is empty,
        // whereas buildShareData falls back to url in that case.
        if (arguments.containsKey("contentid")) {
            ShareHelper.copyToClipboard("http://m.site.example/news/" + arguments.getString("contentid") + ".html");
        } else {
            ShareHelper.copyToClipboard(buildShareData().getUrl());
        }
    }
}
