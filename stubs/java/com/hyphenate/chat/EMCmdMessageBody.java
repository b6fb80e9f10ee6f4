// Stand-in for the Hyphenate chat SDK 3.x (its served AAR needs native libraries): command body.
package com.hyphenate.chat;

public class EMCmdMessageBody extends EMMessageBody {
    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }
}
