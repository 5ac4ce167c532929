/*
 * Computes MD5 or SHA-1 digests of a string's UTF-8 bytes and returns them as lowercase
 * hexadecimal. Both public methods pass a fixed algorithm name to encrypt, which checks the input,
 * runs MessageDigest and hands the raw bytes to hex.
 */
package com.belvabex.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SecureUtils {
    public static final String ALGORITHM_SHA = "sha-1";
    public static final String ALGORITHM_MD5 = "md5";

    /**
     * 使用md5算法计算摘要
     *
     * @param content 需要计算的内容
     * @return 十六进制摘要
     */
    public static String getMD5(String content) {
        return encrypt(content, ALGORITHM_MD5);
    }

    /**
     * 使用sha算法计算摘要
     *
     * @param content 需要计算的内容
     * @return 十六进制摘要
     */
    public static String getSHA(String content) {
        return encrypt(content, ALGORITHM_SHA);
    }

    private static String encrypt(String content, String algorithm) {
        // Null, empty or whitespace-only content throws IllegalArgumentException instead of being
        // hashed.
        if (content == null || "".equals(content.trim())) {
            throw new IllegalArgumentException("Please enter the content to be encrypted");
        }

        // A null or blank algorithm name falls back to MD5.
        if (algorithm == null || "".equals(algorithm.trim())) {
            algorithm = "md5";
        }

        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            md.update(content.getBytes(StandardCharsets.UTF_8));
            return hex(md.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when the platform lacks the algorithm, so callers can receive null.
        return null;
    }


    private static String hex(byte[] array) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < array.length; ++i) {
            // OR-ing with 0x100 forces three hex digits and substring(1, 3) drops the leading 1,
            // keeping any leading zero: byte 0x0A gives "10a" then "0a", byte -1 gives "1ff" then
            // "ff". Each byte yields two characters, so MD5 gives 32 and SHA-1 gives 40.
            sb.append(Integer
                    .toHexString((array[i] & 0xFF) | 0x100)
                    .substring(1, 3));
        }

        return sb.toString();
    }
}
