package com.evnorex.firsthouse.util;

import java.util.Base64;

/**
 * Standard Base64 for CipherUtil; decoding also takes text broken into lines.
 */
public class Base64Util {

    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String text) {
        return Base64.getMimeDecoder().decode(text);
    }
}
