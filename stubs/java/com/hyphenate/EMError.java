// Stand-in for the Hyphenate chat SDK 3.x (its served AAR needs native libraries): error codes the stand-in reports.
package com.hyphenate;

public class EMError {
    public static final int INVALID_USER_NAME = 101;
    public static final int INVALID_PASSWORD = 102;
    public static final int USER_NOT_LOGIN = 201;
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
    public static final int USER_REMOVED = 207;
    public static final int ATTRIBUTE_NOT_FOUND = 500;
}
