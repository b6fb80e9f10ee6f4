// Stand-in for the Hyphenate chat SDK 3.x (its served AAR needs native libraries): a chat room joined.
package com.hyphenate.chat;

public class EMChatRoom {
    private final String id;

    EMChatRoom(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
