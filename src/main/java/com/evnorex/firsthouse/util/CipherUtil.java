/*
 * Encrypts and decrypts strings with Triple DES and moves the ciphertext as Base64 text through
 * Base64Util. Two pairs of methods share one fixed key: encrypt/decrypt use CBC mode with a fixed
 * IV and UTF-8 text, and encryptEcb/decryptEcb use ECB mode with no IV. Each pair only reverses
 * its own output, so decrypt cannot read what encryptEcb produced. Every method builds a new key
 * and Cipher on each call, so no state is shared between calls.
 */
package com.evnorex.firsthouse.util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Description 3DES 加密解密算法
 */
public class CipherUtil {

    // 密钥、向量和编码
    private final static String desKey = "YOUR_3DES_KEY_24_BYTES!!";
    /**
     * The CBC initialization vector. DESede works on 8-byte blocks, so the IV must be exactly 8
     * bytes or cipher.init throws InvalidAlgorithmParameterException. encrypt and decrypt both use
     * it, which is what lets them reverse each other.
     */
    private final static String iv = "01234567";
    /**
     * The charset is used only by the CBC pair, to turn plaintext into bytes and back. The ECB
     * pair uses the platform default for that step.
     */
    private final static String charset = "utf-8";

    /**
     * 加密
     *
     * @param ss
     * @return
     */
    public static String encrypt(String ss) {
        String result = null;
        // Null input returns null without touching the cipher, so null can mean either null input
        // or a failed encryption.
        if (ss == null) {
            return result;
        }

        try {
            // DESedeKeySpec uses the first 24 bytes of the key and throws InvalidKeyException if
            // fewer are given. Here the key bytes use the platform default charset.
            DESedeKeySpec desKeySpec = new DESedeKeySpec(desKey.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
            SecretKey key = keyFactory.generateSecret(desKeySpec);
            // PKCS5 padding rounds the plaintext up to the next multiple of 8 bytes. For example,
            // 10 bytes become 16, and 16 bytes become 24.
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, key, ivParameterSpec);
            byte[] encryptedData = cipher.doFinal(ss.getBytes(charset));
            result = Base64Util.encode(encryptedData);
        } catch (InvalidKeyException e) {
            // Each checked failure is printed and then falls through to return null. Unchecked
            // exceptions are not caught here and reach the caller.
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 解密
     *
     * @param ss
     */
    public static String decrypt(String ss) {
        String result = null;
        if (ss == null) {
            return null;
        }

        try {
            DESedeKeySpec desKeySpec = new DESedeKeySpec(desKey.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
            SecretKey key = keyFactory.generateSecret(desKeySpec);
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, key, ivParameterSpec);
            // If the key or IV does not match the ones used to encrypt, or the data was altered,
            // BadPaddingException is thrown. If the decoded length is not a multiple of 8,
            // IllegalBlockSizeException is thrown. In both cases the method returns null.
            byte[] decryptedData = cipher.doFinal(Base64Util.decode(ss));
            // The bytes are decoded with the same charset that encrypt used, so the round trip
            // keeps non-ASCII text intact.
            result = new String(decryptedData,charset);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * ECB mode encrypts each 8-byte block on its own and needs no IV. There is no null check: a
     * null argument raises a NullPointerException, the general catch handles it, and the method
     * returns null.
     */
    public static String encryptEcb(String ss) {
        // --加密：
        String result = null;
        try {
            DESedeKeySpec dks = new DESedeKeySpec(desKey.getBytes("UTF-8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
            SecretKey key = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] cipherByte = cipher.doFinal(ss.getBytes());
            String encrytedStr = Base64Util.encode(cipherByte);
            // Carriage returns and line feeds that the encoder may insert are removed, so the
            // result is a single line.
            result = encrytedStr.replaceAll("\r", "").replaceAll("\n", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * This is the inverse of encryptEcb only. The result is decoded with the platform default
     * charset, to match encryptEcb's ss.getBytes().
     */
    public static String decryptEcb(String ss) {
        // 解密：
        String result = null;
        try {
            byte[] cipherByte = Base64Util.decode(ss);
            DESedeKeySpec dks = new DESedeKeySpec(desKey.getBytes("UTF-8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
            SecretKey key = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] plainByte = cipher.doFinal(cipherByte);
            result = new String(plainByte);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Decrypts a fixed Base64 string with the CBC variant and prints it. It prints "null" if
     * decryption fails.
     */
    public static void main(String args[]) throws Exception {
        String sssss="4cXmcPIgSgiVbOXnbnTxaWDh2VBWFzhKpqM6BVb5Wdf8bb3En4dIOt/dd8AxVXpc1KRkEcG/GtgYs316aoKTqxnA6tcCtzyS+B+rV6/7OHj0HLyhNe8Q+vWMbxWak5hImi6P+2gg0qRKPnQyTyfg0w==";
        String decrypted = decrypt(sssss);
        System.out.println(decrypted);
    }
}
