// Stand-in for JsBridge 1.0 (not served): handles one message the page sends under a handler name.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
