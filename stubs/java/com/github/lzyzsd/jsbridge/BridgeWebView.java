// Stand-in for JsBridge 1.0 (not served): a WebView whose page calls WebViewJavascriptBridge.callHandler(name, data, cb);
// the call reaches the Java handler registered under that name (else the default handler) on the main thread, and
// the handler's answer goes back to cb.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    static final String INTERFACE_NAME = "JsBridgeNative";

    /**
     * The page's registerHandler does nothing here and this class has no callHandler, so Java
     * cannot call handlers in the page as it can with JsBridge; only calls from the page to Java
     * work.
     */
    static final String BRIDGE_JS = "javascript:(function(){if(window.WebViewJavascriptBridge)return;"
            + "var cbs={},id=0;window.WebViewJavascriptBridge={"
            + "callHandler:function(n,d,c){var i='cb_'+(++id);if(c)cbs[i]=c;"
            + INTERFACE_NAME + ".send(n||'',typeof d==='string'?d:JSON.stringify(d),i);},"
            + "send:function(d,c){this.callHandler('',d,c);},init:function(){},registerHandler:function(){},"
            + "_handleResponse:function(i,d){var c=cbs[i];if(c){delete cbs[i];c(d);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);})();";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeInterface(), INTERFACE_NAME);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) messageHandlers.put(handlerName, handler);
    }

    private void dispatch(String handlerName, String data, final String callbackId) {
        BridgeHandler handler = messageHandlers.get(handlerName);
        if (handler == null) handler = defaultHandler;
        if (handler == null) return;
        handler.handler(data, new CallBackFunction() {
            @Override
            public void onCallBack(String response) {
                loadUrl("javascript:WebViewJavascriptBridge._handleResponse('" + callbackId + "',"
                        + JSONObject.quote(response == null ? "" : response) + ");");
            }
        });
    }

    private class NativeInterface {

        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackId) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(handlerName, data, callbackId);
                }
            });
        }
    }
}
