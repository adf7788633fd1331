/*
 * Encrypts and decrypts text with AES-GCM under a key derived from the given string. encrypt draws
 * fresh random bytes for the salt and IV and writes them before the sealed bytes. decrypt reads
 * the salt and IV back from the same fixed offsets, so both methods depend on SALT_LENGTH and
 * IV_LENGTH staying in step.
 */
package com.obdera.dlconfig.dlutil.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本地内容加解密：AES-GCM，密钥由key加随机盐经PBKDF2导出，密文为Base64文本（盐、IV、密文依次相连）
 */
public class ContentCipher {

    private static final int SALT_LENGTH = 16;
    private static final int IV_LENGTH = 12;

    public static String encrypt(String key, String text) throws Exception {
        // One random draw fills both values: bytes 0–15 become the PBKDF2 salt and bytes 16–27 the
        // GCM IV, so every message gets its own key and nonce.
        byte[] saltAndIv = new byte[SALT_LENGTH + IV_LENGTH];
        new SecureRandom().nextBytes(saltAndIv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(key, Arrays.copyOf(saltAndIv, SALT_LENGTH)),
                new GCMParameterSpec(128, saltAndIv, SALT_LENGTH, IV_LENGTH));
        // The GCM output is the ciphertext followed by a 128-bit tag. For example, 5 bytes of
        // UTF-8 text give 21 sealed bytes, and 28 + 21 = 49 bytes are Base64-encoded.
        byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] out = Arrays.copyOf(saltAndIv, saltAndIv.length + sealed.length);
        System.arraycopy(sealed, 0, out, saltAndIv.length, sealed.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String key, String text) throws Exception {
        byte[] in = Base64.decode(text, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey(key, Arrays.copyOf(in, SALT_LENGTH)),
                new GCMParameterSpec(128, in, SALT_LENGTH, IV_LENGTH));
        int start = SALT_LENGTH + IV_LENGTH;
        // doFinal checks the tag before returning, so a wrong key or altered input throws an
        // exception instead of returning garbled text.
        return new String(cipher.doFinal(in, start, in.length - start), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec secretKey(String key, byte[] salt) throws Exception {
        // The key is stretched with 10000 iterations to a 128-bit output, which makes the cipher
        // AES-128.
        PBEKeySpec spec = new PBEKeySpec(key.toCharArray(), salt, 10000, 128);
        byte[] derived = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        return new SecretKeySpec(derived, "AES");
    }
}
