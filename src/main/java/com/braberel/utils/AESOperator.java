package com.braberel.utils;

import android.util.Base64;

import com.belvabex.common.constant.Constants;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the payment data the server sends encrypted: Base64 of AES/CBC/PKCS5Padding, key and
 * IV both the first 16 bytes of Constants.PAYMENT_KEY (padded with zeros when shorter).
 */
public class AESOperator {

    private static final AESOperator INSTANCE = new AESOperator();

    public static AESOperator getInstance() {
        return INSTANCE;
    }

    private AESOperator() {
    }

    /**
     * The plain text of encrypted; throws IllegalArgumentException when it can't be decrypted.
     */
    public String decrypt(String encrypted) {
        if (encrypted == null) {
            return null;
        }
        try {
            byte[] key = Arrays.copyOf(Constants.PAYMENT_KEY.getBytes(StandardCharsets.UTF_8), 16);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            byte[] plain = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("can't decrypt", e);
        }
    }
}
