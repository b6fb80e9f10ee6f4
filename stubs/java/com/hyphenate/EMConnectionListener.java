// Stand-in for the Hyphenate chat SDK 3.x (its served AAR needs native libraries): connection listener.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
