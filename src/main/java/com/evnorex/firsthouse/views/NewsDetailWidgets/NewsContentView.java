/*
 * Shows an article body in a bridge-enabled WebView behind a GIF loading cover. The input is
 * either a URL or an HTML fragment, and a fragment is wrapped in a bundled template. Image sources
 * are taken from the fragment before it loads. When the WebView reports a render, the render
 * listener can start background downloads of those images and inject a script that reports each
 * img id through the "listener" JavaScript interface; it then swaps the cover for the page and
 * notifies OnLoadCompleteListener. Downloaded images reach OnLoadImageCompleteListener on the main
 * thread, and bridge handlers installed at construction route page messages to activities.
 */
package com.evnorex.firsthouse.views.NewsDetailWidgets;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baoyz.treasure.Treasure;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.HouseNewsBigImgActivity;
import com.evnorex.firsthouse.activity.HouseNewsImageDetailActivity;
import com.evnorex.firsthouse.activity.HouseNewsNormalDetailActivity;
import com.evnorex.firsthouse.activity.HouseNewsSpecialActivity;
import com.evnorex.firsthouse.activity.HouseResourceDetailActivity;
import com.evnorex.firsthouse.activity.LoginActivity;
import com.evnorex.firsthouse.activity.RemindMsgInfoActivity;
import com.evnorex.firsthouse.activity.VideoDetailActivity;
import com.evnorex.firsthouse.activity.WebViewActivity;
import com.evnorex.firsthouse.activity.live.OfficialLiveDetailActivity;
import com.evnorex.firsthouse.activity.newhousedetail.NewHouseDetailActivity;
import com.evnorex.firsthouse.app.AppConfig;
import com.evnorex.firsthouse.app.ParamKeys;
import com.evnorex.firsthouse.entity.WebToNewsDetails;
import com.evnorex.firsthouse.util.AppNavigationUtils;
import com.evnorex.firsthouse.util.AppSettings;
import com.evnorex.firsthouse.util.JsonUtils;
import com.evnorex.firsthouse.util.LogUtil;
import com.evnorex.firsthouse.util.StringUtils2;
import com.evnorex.firsthouse.util.WebImageCache;
import com.evnorex.firsthouse.views.SupportScrollEventWebView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;

import rx.functions.Func1;
import rx.Observable;
import rx.Subscription;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class NewsContentView extends FrameLayout {
    private AppSettings userManager;
    private GifImageView loadingView;
    private SupportScrollEventWebView webView;
    /**
     * Source URLs taken from each HTML fragment passed to loadContent; addAll appends and nothing
     * here clears the list, so repeated calls add up.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * When true, the render listener starts image downloads for logged-out users and injects the
     * img collector script; when false, a render only reveals the content.
     */
    private boolean needFindImage = true;
    /**
     * Constructor context, used to start activities from the bridge handlers and the
     * WebViewClient.
     */
    private Context context;
    private OnLoadCompleteListener onLoadCompleteListener;
    private OnLoadImageCompleteListener onLoadImageCompleteListener;

    public boolean isNeedFindImage() {
        return needFindImage;
    }

    public void setNeedFindImage(boolean needFindImage) {
        this.needFindImage = needFindImage;
    }

    public void setOnLoadCompleteListener(OnLoadCompleteListener onLoadCompleteListener) {
        this.onLoadCompleteListener = onLoadCompleteListener;
    }

    public void setOnLoadImageCompleteListener(OnLoadImageCompleteListener onLoadImageCompleteListener) {
        this.onLoadImageCompleteListener = onLoadImageCompleteListener;
    }

    public SupportScrollEventWebView getWebView() {
        return webView;
    }

    public NewsContentView(@NonNull Context context) {
        this(context, null);
    }

    public NewsContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both children are built from the same attrs and style. The WebView is added first and the
     * cover second, so in this FrameLayout the cover draws on top until showContent hides it.
     */
    public NewsContentView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        userManager = Treasure.get(context, AppSettings.class);
        loadingView = new GifImageView(context, attrs, defStyleAttr);
        this.context = context;

        webView = new SupportScrollEventWebView(context, attrs, defStyleAttr);
        webView.setBackgroundColor(0xFFFFFFFF);
        addView(webView);

        loadingView.setBackgroundColor(0xFFFFFFFF);
        loadingView.setImageResource(R.drawable.loading_new);
        loadingView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(loadingView);

        // addView has already given each child default layout params, so getLayoutParams is
        // non-null here; the WebView sizes to its content while the cover gets a height derived
        // from the screen.
        webView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        loadingView.getLayoutParams().height = getSuggestLoadingHeight();

        // Settings, bridge handlers and the render listener are installed once here, before any
        // loadContent or loadUrl call.
        initWebSettings();
    }

    /**
     * Resizes this view itself, so it needs layout params already set, as an inflated child has;
     * the view then fills its parent and only the cover shows.
     */
    public void showLoading() {
        getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        webView.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
    }

    /**
     * Reverse of showLoading: this view wraps the WebView's height and the cover is hidden.
     * Reached from the empty-input paths and from the render listener.
     */
    private void showContent() {
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        loadingView.setVisibility(GONE);
        webView.setVisibility(VISIBLE);
    }

    /**
     * Null or empty input finishes at once and reports completion without loading anything. Text
     * starting with "http", which covers https, loads as a URL; anything else is treated as an
     * HTML fragment.
     */
    public void loadContent(@Nullable String content) {
        if (TextUtils.isEmpty(content)) {
            showContent();
            if (onLoadCompleteListener != null)
                onLoadCompleteListener.onLoadComplete();
        } else {
            if (content.startsWith("http")) {
                loadUrl(content);
            } else {
                // Sources are recorded before the images are rewritten, so the original URLs stay
                // available for the downloads started by the render listener.
                imageUrls.addAll(StringUtils2.extractImageSources(content));
                String newContent = StringUtils2.rewriteImages(content);
                String templateContent = null;
                try {
                    // If the template asset can't be read, the error is printed and the rewritten
                    // fragment loads on its own without the wrapper.
                    templateContent = StringUtils2.readStream(getContext().getAssets().open("html/article.html"), null);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (templateContent != null) {
                    // The fragment replaces the literal placeholder paragraph; a template without
                    // that exact text loads unchanged.
                    newContent = templateContent.replace("<p>mainnews</p>", newContent);
                }
                // The template's asset path is the base URL, so relative references in the page
                // resolve against the bundled html folder.
                webView.loadDataWithBaseURL("file:///android_asset/html/article.html", newContent, "text/html", "utf-8", null);
            }
        }
    }

    public void loadUrl(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            showContent();
            if (onLoadCompleteListener != null)
                onLoadCompleteListener.onLoadComplete();
        } else {
            if (!url.startsWith("http"))
                url = "http://" + url;
            webView.loadUrl(url);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // JavaScript is needed for the bridge, the injected image script and the template's own
        // script calls.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Content is fetched fresh on each load rather than from the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);
        // Zoom gestures are enabled but the on-screen zoom buttons are hidden; with the wide
        // viewport, pages can set their own viewport width.
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);

        // Bridge messages sent without a registered handler name go to EmptyHandler.
        webView.setDefaultHandler(new EmptyHandler());
        // The name "listener" is the object the injected script calls as window.listener.
        webView.addJavascriptInterface(new ImageJsInterface(), "listener");
        // The client extends BridgeWebViewClient so the bridge library still sees its own message
        // URLs.
        webView.setWebViewClient(new ContentWebViewClient(webView));
        // onRender drives the end of each load: image handling, revealing the page and the
        // completion callback.
        webView.setOnRenderListener(renderListener);

        setUserAgent();
        registerJsHandlers();
    }

    /**
     * Replaces the whole user-agent string with a JSON object of app fields, so pages read these
     * keys instead of a browser UA. The token entry is read once here at construction, so a later
     * change in AppSettings shows only in newly built views.
     */
    private void setUserAgent() {
        ArrayMap<String, String> userAgent = new ArrayMap<>();
        userAgent.put("CompanyName", "Evnorex");
        userAgent.put("AppName", "FirstHouse");
        userAgent.put("Client", "Android");
        userAgent.put("Token", userManager.getAddress());
        userAgent.put("Version", AppConfig.appVersion);
        webView.getSettings().setUserAgentString(JsonUtils.toJson(userAgent));
    }

    /**
     * Runs a script in the loaded page that reports every img element's id to collectImage and
     * makes a click on it call onImageClicked with that id. Each run reports all ids again, so
     * running it twice on one page adds duplicates to the collected list.
     */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    private <Web extends WebView> void injectImageCollector(Web webView) {
        webView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++) " +
                " {  window.listener.collectImage(objs[i].id);  " +
                " objs[i].onclick=function() " +
                "   {     " +
                " window.listener.onImageClicked(this.id); " +
                "   } " +
                " }})()");
    }

    /**
     * Varargs wrapper that sends one clicked image through the same download pipeline.
     */
    private void loadImages(String... urls) {
        loadImagesAsync(Arrays.asList(urls));
    }

    /**
     * Holds every download subscription so they can be cancelled together. Once it is
     * unsubscribed, RxJava immediately unsubscribes anything added later, so this view runs no
     * further downloads.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    /**
     * Each URL is resolved to a local file. It gets the cache path if WebImageCache already holds
     * the image, or else the result of downloading it. Results arrive one at a time on the main
     * thread.
     */
    private void loadImagesAsync(List<String> urls) {
        Subscription subscription = Observable.from(urls)
                .flatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String url) {
                        return Observable.just(url);
                    }
                })
                .flatMap(new Func1<String, Observable<Pair<String, String>>>() {
                    @Override
                    public Observable<Pair<String, String>> call(String url) {
                        String fileName = null;
                        // The cache check and the download run on an io thread because of
                        // subscribeOn below, so blocking here doesn't stall the UI.
                        if (WebImageCache.isImageCached(getContext(), url)) {
                            fileName = WebImageCache.getCachePath(getContext(), url);
                        } else {
                            fileName = WebImageCache.downloadImage(getContext(), url);
                        }
                        return Observable.just(new Pair<>(url, fileName));
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<Pair<String, String>>() {
                    @Override
                    public void call(Pair<String, String> pair) {
                        // pair.first is the requested URL and pair.second the value from
                        // WebImageCache; a null in either skips the callback for that image.
                        String fileName = pair.first;
                        String path = pair.second;
                        if (onLoadImageCompleteListener != null && fileName != null && path != null)
                            onLoadImageCompleteListener.onImageReady(fileName, path);
                    }
                });

        subscriptions.add(subscription);
    }

    public interface OnLoadImageCompleteListener {
        void onImageReady(String fileName, String path);
    }

    /**
     * Methods called from page script through window.listener; collectedImages keeps img ids in
     * the order the injected script reported them.
     */
    private class ImageJsInterface {
        private ArrayList<String> collectedImages = new ArrayList<>();

        @JavascriptInterface
        public void collectImage(String imageName) {//图片收集器
            collectedImages.add(imageName);
        }

        @JavascriptInterface
        public void onImageClicked(String imgUrl) {//收集图片点击事件
            // Logged-out users get the full-screen image activity, opened with every collected id
            // and the clicked one. Logged-in users instead get the clicked image downloaded, which
            // ends in OnLoadImageCompleteListener.
            if (!userManager.isLoggedIn()) {
                Intent intent = new Intent(getContext(), HouseNewsBigImgActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("imgList", collectedImages);
                bundle.putString("imgUrl", imgUrl);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            } else {
                loadImages(imgUrl);
            }
        }
    }

    private int getScreenHeight() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    /**
     * Averages a 230dp baseline with the screen height left after 320dp. At density 3 on a 2160px
     * screen: suggest 690, free 2160−960 = 1200, result (690+1200)/2 = 945px. On a screen shorter
     * than 320dp the free part is dropped and half the baseline is used, 345px at that density.
     */
    private int getSuggestLoadingHeight() {
        int suggest = dpToPx(230);
        int screenFree = getScreenHeight() - dpToPx(320);
        if (screenFree < 0)
            return suggest / 2;
        return (suggest + screenFree) / 2;
    }

    /**
     * Cancels pending downloads and their callbacks; after this the view starts no new ones.
     */
    public void releaseSubscriptions() {
        subscriptions.unsubscribe();
    }

    public class ContentWebViewClient extends BridgeWebViewClient {
        public ContentWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Any SSL error cancels that load, so the page or resource is not shown, and no prompt
            // appears.
            sslErrorHandler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // tel:, sms: and mailto: links go to a system app and always return true, so the
            // WebView never navigates to them. If no app handles the link, the exception is
            // swallowed and the tap does nothing.
            if (url.startsWith("tel:") || url.startsWith("sms:")
                    || url.startsWith("mailto:")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                }
                return true;
            }
            // Other URLs, including the bridge library's message URLs, are left to
            // BridgeWebViewClient.
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
        }
    }

    // Default bridge handler that sends no response back to the page
    protected class EmptyHandler extends DefaultHandler {
        /**
         * The page's data is discarded and the callback is never invoked, so a send without a
         * handler name gets no reply.
         */
        @Override
        public void handler(String data, CallBackFunction function) {

        }
    }

    /**
     * Each name is a message the page may send through the bridge; none of these handlers calls
     * the response callback.
     */
    private void registerJsHandlers() {
        webView.registerHandler("WebTokenOut", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Logout runs only when a login entity exists, but the login screen opens either
                // way, with the page's data passed as the channel.
                if (userManager.getLoginEntity() != null) {
                    AppNavigationUtils.logout();
                }
                Bundle bundle = new Bundle();
                bundle.putString("channel", data);
                LogUtil.logInfoWithPrefix("-----WebTokenOut--", data);
                context.startActivity(new Intent(context, LoginActivity.class).putExtras(bundle));
            }
        });
        webView.registerHandler("WebGoToHouseNews", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // data must be a JSON object that maps onto WebToNewsDetails; its turn URL and
                // news id go in the bundle for whichever screen is chosen.
                WebToNewsDetails entity = new Gson().fromJson(data, WebToNewsDetails.class);
                Bundle bundle = new Bundle();
                bundle.putString(ParamKeys.webUrl, entity.getTurnUrl());
                bundle.putString("newsId", entity.getNewsId());

                // turnType picks the target screen. Values with no case here, such as 3 through 7
                // or 12, open nothing; type 9 also repeats the news id under msgId.
                switch (entity.getTurnType()) {
                    case 0:
                        context.startActivity(new Intent(context, HouseNewsNormalDetailActivity.class).putExtras(bundle));
                        break;
                    case 1:
                        context.startActivity(new Intent(context, WebViewActivity.class).putExtras(bundle));
                        break;
                    case 2:
                        context.startActivity(new Intent(context, HouseNewsImageDetailActivity.class).putExtras(bundle));
                        break;
                    case 8:
                        context.startActivity(new Intent(context, OfficialLiveDetailActivity.class).putExtras(bundle));
                        break;
                    case 9:
                        bundle.putString("msgId", entity.getNewsId());
                        context.startActivity(new Intent(context, RemindMsgInfoActivity.class).putExtras(bundle));
                        break;
                    case 10:
                        context.startActivity(new Intent(context, VideoDetailActivity.class).putExtras(bundle));
                        break;
                    case 11:
                        context.startActivity(new Intent(context, HouseNewsSpecialActivity.class).putExtras(bundle));
                        break;
                }
            }
        });
        webView.registerHandler("WebGoToNewHouseDetailWithHouseId", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Bundle bundle = new Bundle();
                // The raw bridge data string is used directly as the house id.
                bundle.putString("houseId", data);
                context.startActivity(new Intent(context, NewHouseDetailActivity.class).putExtras(bundle));
            }
        });
        webView.registerHandler("WebGoToOldHouseDetailWithHouseId", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Bundle bundle = new Bundle();
                bundle.putString("esfid", data);
                context.startActivity(new Intent(context, HouseResourceDetailActivity.class).putExtras(bundle));
            }
        });
        webView.registerHandler("callPhone", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Empty data is ignored; otherwise it is used as the phone number.
                if (!TextUtils.isEmpty(data))
                    AppNavigationUtils.callPhone(context, data);
            }
        });
    }

    public interface OnLoadCompleteListener {
        void onLoadComplete();
    }

    /**
     * Runs when SupportScrollEventWebView reports a render. With needFindImage on, logged-out
     * users first get every fragment image URL downloaded in the background, and then the img
     * collector script is injected. Either way the cover is hidden and completion is reported.
     */
    private SupportScrollEventWebView.OnRenderListener renderListener = new SupportScrollEventWebView.OnRenderListener() {
        @Override
        public void onRender() {
            if (isNeedFindImage()) {
                if (!userManager.isLoggedIn())
                    loadImagesAsync(imageUrls);
                injectImageCollector(webView);
            }

            showContent();
            if (onLoadCompleteListener != null)
                onLoadCompleteListener.onLoadComplete();
        }
    };
}
