/*
 * Returns the MD5 digest of a string's bytes as 32 lowercase hex characters. Returns null when
 * hashing throws, for example on a null input.
 */
package com.evnorex.firsthouse.util;

import java.security.MessageDigest;

/**
 * md5加密工具
 */
public class Md5Util {
    public final static String md5(String s) {
        char hexDigits[] = {
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f'};
        String msg = null;
        try {
            byte[] strTemp = s.getBytes();
            // 使用MD5创建MessageDigest对象
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // Each byte becomes two hex digits, high nibble first. The mask is needed because
                // the byte is sign-extended: 0xA3 shifts to 0x0FFFFFFA and masks to 10, giving
                // 'a', and the low nibble gives '3'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            msg = new String(str);
        } catch (Exception e) {
        }
        return msg;
    }

    public static void main(String[] args) {
        String str = "123456";
        System.out.println("原文：" + str);
        String miwen = md5(str);
        System.out.println("加密成密文：" + miwen);
    }
}
