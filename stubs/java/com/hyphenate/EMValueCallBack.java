// Stand-in for the Hyphenate chat SDK 3.x (its served AAR needs native libraries): value callback.
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
