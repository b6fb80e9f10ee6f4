// Stand-in for JsBridge 1.0 (not served): handles messages sent under no registered name; answers nothing.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
    }
}
