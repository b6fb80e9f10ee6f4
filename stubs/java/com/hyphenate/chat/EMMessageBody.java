// Stand-in for the Hyphenate chat SDK 3.x (its served AAR needs native libraries): base of the message bodies.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
