// Stand-in for the Hyphenate chat SDK 3.x (its served AAR needs native libraries): the SDK's checked exception.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    public HyphenateException(int errorCode, String description) {
        super(description);
    }
}
