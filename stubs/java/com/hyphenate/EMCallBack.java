// Stand-in for the Hyphenate chat SDK 3.x (its served AAR needs native libraries): result callback.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
