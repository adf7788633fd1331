/*
 * Encrypts a UTF-8 string with AES in CBC mode with PKCS5 padding and returns the ciphertext as
 * Base64 text via Base64Util. A lazily created shared instance holds the key and IV strings. Each
 * call builds a fresh Cipher from them, so no cipher state carries over between calls.
 */
package com.obdera.g12emobile.app.common;

import com.obdera.framework.crypto.Base64Util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密
 */
public class AesEncryptor {

    private static AesEncryptor aesEncryptor = null;

    private AesEncryptor() {
    }

    public static AesEncryptor getInstance() {
        if (aesEncryptor == null) {
            aesEncryptor = new AesEncryptor();
        }
        return aesEncryptor;
    }

    private String key = "your-16-byte-key";
    private String iv = key;

    /**
     * 加密方法
     *
     * @param text 要加密的明文
     * @return 加密后的密文
     * @throws Exception
     */
    public String encrypt(String text) throws Exception {
        String encryptedText;
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // For AES the key bytes must number 16, 24 or 32 and the IV bytes must number 16, or init
        // throws; the IV field starts as the same string as the key.
        byte[] raw = key.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        IvParameterSpec iv = new IvParameterSpec(this.iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        byte[] textBytes = text.getBytes("utf-8");
        byte[] encrypted = cipher.doFinal(textBytes);
        encryptedText = Base64Util.encode(encrypted);
        return encryptedText;
    }
}
