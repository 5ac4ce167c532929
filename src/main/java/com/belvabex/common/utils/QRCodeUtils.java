/*
 * Encrypts and decrypts QR code payloads with AES in CBC mode and PKCS5 padding, Base64-encoding
 * the ciphertext and usually marking it with a prefix. There are two key/IV sources. getCipher
 * uses fixed constants and serves encrypt(QRCode) and decrypt, while getCipherDoor prefers a key
 * and IV saved through PreferenceUtils and serves encryptDoor, encrypt(String) and
 * encryptOtherStr. decrypt reverses only the INTERNAL_CODE_PREFIX format, splitting the plaintext
 * into scan type, class and remaining code. Crypto failures are printed and become a null result
 * or an unparsed QRCode.
 */
package com.belvabex.common.utils;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 二维码加解密工具类
 */

public class QRCodeUtils {
    private static final String CIPHER_TRANS = "AES/CBC/PKCS5Padding";
    /**
     * An AES key must be 16, 24 or 32 bytes and a CBC IV 16 bytes; otherwise cipher init throws,
     * and the callers return null.
     */
    private static final String SECRET_KEY = "SECRET_KEY_0000A";
    private static final String SECRET_KEY_DOOR = "SECRET_KEY_0000B";
    private static final String IV_PARAM = "IV_PARAM_000000A";
    private static final String IV_PARAM_DOOR = "IV_PARAM_000000B";
    private static final String INTERNAL_CODE_PREFIX = "uama_";
    private static final String INTERNAL_DOOR_CODE_PREFIX = "UM_&E&21&0&";
    private static final String CLASS = "class";
    private static final String SCAN_TYPE = "scantype";

    /**
     * 根据原始字符串加密生成二维码内容
     *
     * @param plain
     * @return
     */
    @Nullable
    public static String encryptDoor(String plain) {
        try {
            // plain must be non-null, and getBytes uses the platform default charset.
            byte[] encrypt = getCipherDoor(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes());
            return INTERNAL_DOOR_CODE_PREFIX + Base64.encodeToString(encrypt, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static Cipher getCipherDoor(int mode) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException {
        // Stored door info overrides the built-in values only when it is present and non-empty.
        // Key and IV are checked separately, so one can come from storage while the other falls
        // back to its constant.
        String key = PreferenceUtils.getQRCodeDoorInfo() != null && !TextUtils.isEmpty(PreferenceUtils.getQRCodeDoorInfo().getQrCodeKey()) ? PreferenceUtils.getQRCodeDoorInfo().getQrCodeKey() : SECRET_KEY_DOOR;
        String iv = PreferenceUtils.getQRCodeDoorInfo() != null && !TextUtils.isEmpty(PreferenceUtils.getQRCodeDoorInfo().getQrCodeIV()) ? PreferenceUtils.getQRCodeDoorInfo().getQrCodeIV() : IV_PARAM_DOOR;
        Cipher cipher = Cipher.getInstance(CIPHER_TRANS);
        Key keySpec = new SecretKeySpec(key.getBytes(), "AES");
        AlgorithmParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
        cipher.init(mode, keySpec, ivSpec);
        return cipher;
    }

    /**
     * Holds the parsed payload: scanType and clazz are set only when the decrypted text starts
     * with both expected fields, and code holds what remains.
     */
    public static class QRCode {
        private String scanType;
        private String clazz;
        private String code;

        public String getScanType() {
            return scanType;
        }

        public void setScanType(String scanType) {
            this.scanType = scanType;
        }

        public String getClazz() {
            return clazz;
        }

        public void setClazz(String clazz) {
            this.clazz = clazz;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

    /**
     * 根据二维码中的数据解密出原始的二维码
     *
     * @param code
     * @return
     */
    public static QRCode decrypt(String code) {
        QRCode qr = new QRCode();
        // code starts as the raw input, so a null, unprefixed or undecryptable input comes back
        // unchanged, with no scan type or class.
        qr.setCode(code);
        if (code != null && code.startsWith(INTERNAL_CODE_PREFIX)) {
            String originalData = code.substring(INTERNAL_CODE_PREFIX.length());
            try {
                byte[] bytes = getCipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(originalData, Base64.NO_WRAP));
                String data = new String(bytes);
                // The decrypted text replaces code before parsing, so the early returns below
                // leave the full plaintext in code.
                qr.setCode(data);
                String[] split = data.split("&");
                if (split.length >= 2) {
                    String scanType = split[0];
                    String[] st = scanType.split("=");
                    if (st.length > 0 && SCAN_TYPE.equals(st[0])) {
                        // The substring skips the field name and its "=", which keeps the whole
                        // value even if it contains more "=" signs.
                        qr.setScanType(scanType.substring(SCAN_TYPE.length() + 1)); // 获取扫码类型 = 号后面的数据
                    } else {
                        return qr;
                    }
                    String clazz = split[1];
                    String[] cl = clazz.split("=");
                    if (cl.length > 0 && CLASS.equals(cl[0])) {
                        qr.setClazz(clazz.substring(CLASS.length() + 1)); // 获取 class = 号后面的数据
                    } else {
                        // The scan type is cleared so a caller never receives a type without its
                        // class.
                        qr.setScanType(null);
                        return qr;
                    }
                    if (split.length > 2) {
                        // Skips both fields and their two "&" separators. For
                        // "scantype=A&class=B&x&y" the lengths 10 and 7 plus 2 give offset 19,
                        // which leaves "x&y".
                        qr.setCode(data.substring(scanType.length() + clazz.length() + 2));  // 获取二维码其他数据
                    } else {
                        qr.setCode("");
                    }
                }
            } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return qr;
    }

    /**
     * 根据原始字符串加密生成二维码内容
     *
     * @param plain
     * @return
     */
    @Nullable
    public static String encrypt(String plain) {
        try {
            // Uses the door cipher and door prefix, so for the same input and key the output
            // matches encryptDoor.
            byte[] encrypt = getCipherDoor(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes());
            return INTERNAL_DOOR_CODE_PREFIX + Base64.encodeToString(encrypt, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据原始字符串加密生成二维码内容
     *
     * @param plain
     * @return
     */
    @Nullable
    public static String encryptOtherStr(String plain) {
        try {
            byte[] encrypt = getCipherDoor(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes());
            // Same as encryptDoor but returns bare Base64 with no prefix.
            return Base64.encodeToString(encrypt, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static Cipher getCipher(int mode) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException {
        // Uses the fixed key and IV with no stored override, so values produced by encrypt(QRCode)
        // stay readable by decrypt.
        Cipher cipher = Cipher.getInstance(CIPHER_TRANS);
        Key keySpec = new SecretKeySpec(SECRET_KEY.getBytes(), "AES");
        AlgorithmParameterSpec ivSpec = new IvParameterSpec(IV_PARAM.getBytes());
        cipher.init(mode, keySpec, ivSpec);
        return cipher;
    }

    /**
     * 根据原始字符串加密生成二维码内容
     *
     * @param qr
     * @return
     */
    @Nullable
    public static String encrypt(QRCode qr) {
        if (qr != null) {
            // The internal key and prefix, the ones decrypt reads back.
            try {
                // The plaintext is "scantype=<type>&class=<clazz>&<code>", the layout decrypt
                // splits on "&"; String.format writes null fields as the text "null".
                byte[] encrypt = getCipher(Cipher.ENCRYPT_MODE).doFinal(String.format("%s=%s&%s=%s&%s", SCAN_TYPE, qr.getScanType(), CLASS, qr.getClazz(), qr.getCode()).getBytes());
                return INTERNAL_CODE_PREFIX + Base64.encodeToString(encrypt, Base64.NO_WRAP);
            } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
                e.printStackTrace();
            }
        }
        // A null qr or a crypto failure returns null.
        return null;

    }
}
