package com.evnorex.firsthouse.util;

import java.security.SignatureException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignatureUtils {
    private static final String ALGORITHM_HMAC_SHA1 = "HmacSHA1";
    public static final String DEFAULT_KEY = "YOUR_HMAC_KEY";

    /**
     * HMAC-SHA1 over the default-charset bytes of value and key. Any failure is rethrown as
     * SignatureException carrying only the cause's message.
     */
    public static String hmacSha1(String value, String key)
            throws SignatureException {
        try {
            // Get an hmac_sha1 key from the raw key bytes
            byte[] keyBytes = key.getBytes();
            SecretKeySpec signingKey = new SecretKeySpec(keyBytes,
                    ALGORITHM_HMAC_SHA1);

            // Get an hmac_sha1 Mac instance and initialize with the signing key
            Mac mac = Mac.getInstance(ALGORITHM_HMAC_SHA1);
            mac.init(signingKey);

            // Compute the hmac on input data bytes
            byte[] rawHmac = mac.doFinal(value.getBytes());

            // Encode the raw bytes to a string
            String hexSha1 = toHexString(rawHmac);

            return hexSha1;
        } catch (Exception e) {
            throw new SignatureException("Failed to generate HMAC : "
                    + e.getMessage());
        }
    }

    /**
     * The result is whatever Base64Util.encode returns for the raw MAC bytes.
     */
    public static String toHexString(byte[] bytes) {
        return Base64Util.encode(bytes);
    }
}
