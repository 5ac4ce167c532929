/*
 * Returns MD5 or SHA-1 digests of a string's UTF-8 bytes as lowercase hex, 32 and 40 characters
 * long.
 */
package com.braberel.utils;

import com.braberel.R;
import com.belvabex.common.utils.AppUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SecureUtils {


    public static String getMD5(String content) {
        return encrypt(content, "md5");
    }

    public static String getSHA(String content) {
        return encrypt(content, "sha-1");
    }

    private static String encrypt(String content, String algorithm) {
        // Blank content throws IllegalArgumentException with a localized message, while a blank
        // algorithm falls back to md5.
        if (content == null || "".equals(content.trim())) {
            throw new IllegalArgumentException(AppUtils.getAppContext().getString(R.string.please_input_encrypt_content));
        } else if (algorithm == null || "".equals(algorithm.trim())) {
            algorithm = "md5";
        }
        try {
            MessageDigest m = MessageDigest.getInstance(algorithm);
            m.update(content.getBytes("UTF8"));
            byte s[] = m.digest();
            return hex(s);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when the algorithm or the encoding is unavailable.
        return null;
    }

    private static String hex(byte[] arr) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < arr.length; ++i) {
            // OR-ing 0x100 forces three hex digits and substring drops the leading 1, keeping a
            // zero pad: byte 0x0A gives "10a" then "0a", and byte -1 gives "1ff" then "ff".
            sb.append(Integer.toHexString((arr[i] & 0xFF) | 0x100).substring(1, 3));
        }
        return sb.toString();
    }
}
