/*
 * Encrypts a string with AES under a key derived from a password and returns the ciphertext as
 * uppercase hex. encrypt calls deriveKey on the password bytes, passes the key to aesEncrypt, and
 * hex-encodes the result with toHex. deriveKey uses one method on Android SDK 28 and above and
 * another below it, so the key depends on the device's SDK level as well as on the password.
 */
package com.obdera.framework.crypto;

import android.os.Build;

import com.obdera.framework.util.TextUtil;

import java.security.Provider;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * aes工具类
 *
 */
public class AesUtil {
    public static String encrypt(String value, String password) throws BadPaddingException, Exception {
        // Per TextUtil.isEmpty, an empty value or password throws a bare Exception and encryption
        // is not attempted.
        if (TextUtil.isEmpty(value) || TextUtil.isEmpty(password)) {
            throw new Exception();
        }
        // getBytes uses the platform default charset for both the password and the value.
        byte[] raw = deriveKey(password.getBytes());
        byte[] doFinal = aesEncrypt(raw, value.getBytes());
        return toHex(doFinal);
    }

    public static byte[] deriveKey(byte[] seed) throws Exception {
        int buildSDK = Build.VERSION.SDK_INT;
        // On SDK 28 and above, the seed serves as both the AES key and the plaintext, and the
        // ciphertext becomes the key. On this path the seed must therefore be a length AES
        // accepts: 16, 24 or 32 bytes.
        if (buildSDK >= 28) {
            return aesEncrypt(seed, seed);
        }
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        SecureRandom sr = null;
        // Below SDK 28, SHA1PRNG is seeded with the password before any output is drawn.
        // KeyGenerator then produces a repeatable key. The provider depends on the SDK band: the
        // default below 17, "Crypto" for 17 to 23, and the nested CryptoProvider for 24 to 27.
        if (buildSDK < 17) {
            sr = SecureRandom.getInstance("SHA1PRNG");
        } else if (buildSDK >= 17 && buildSDK <= 23) {
            sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        } else if (buildSDK > 23 && buildSDK < 28) {
            sr = SecureRandom.getInstance("SHA1PRNG", new CryptoProvider());
        }
        sr.setSeed(seed);
        // A 128-bit key, so raw is 16 bytes on this path.
        kgen.init(128, sr);
        SecretKey skey = kgen.generateKey();
        byte[] raw = skey.getEncoded();
        return raw;
    }

    private static byte[] aesEncrypt(byte[] keyBytes, byte[] message) throws BadPaddingException, Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher;
        // "AES" alone gets the provider's default mode and padding.
        cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] doFinal = cipher.doFinal(message);
        return doFinal;
    }

    /**
     * Each byte becomes two uppercase hex characters, so 16 bytes give 32 characters; a null array
     * gives "".
     */
    public static String toHex(byte[] buf) {
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHexByte(result, buf[i]);
        }
        return result.toString();
    }

    private static void appendHexByte(StringBuffer result, byte b) {
        final String HEX = "0123456789ABCDEF";
        // The mask undoes sign extension. For byte 0xFF (-1), b >> 4 is -1, and & 15 gives 15, so
        // the output is "FF".
        result.append(HEX.charAt((b >> 4) & 15));
        result.append(HEX.charAt(b & 15));
    }

    /**
     * A provider named "Crypto" that maps SecureRandom.SHA1PRNG to a Harmony implementation class;
     * deriveKey uses it only on SDK 24 to 27.
     */
    private static class CryptoProvider extends Provider {
        /**
         * Creates a Provider and puts parameters
         */
        private CryptoProvider() {
            super("Crypto", 1.0,
                    "HARMONY (SHA1 digest; SecureRandom; SHA1withDSA signature)");
            put("SecureRandom.SHA1PRNG",
                    "org.apache.harmony.security.provider.crypto.SHA1PRNG_SecureRandomImpl");
            put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
        }

    }
}
