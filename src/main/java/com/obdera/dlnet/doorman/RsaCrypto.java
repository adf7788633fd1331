/*
 * Encrypts text with an RSA public key, splitting the input into chunks small enough for PKCS#1
 * padding and Base64-encoding the joined ciphertext. parsePublicKey turns a Base64 X.509 key
 * string into a key, and encryptToBase64 encodes the text with the platform default charset and
 * hands it to encryptBlocks. Both public string methods end in null on failure rather than
 * throwing.
 */
package com.obdera.dlnet.doorman;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import org.apache.commons.codec.binary.Base64;

public class RsaCrypto {

    private static int keySize = 1024;
    private static String transformation = "RSA/ECB/PKCS1Padding";

    /**
     * Returns null on any failure, such as bad Base64, a non-RSA key or a spec the factory
     * rejects, because the exception is swallowed.
     */
    public static RSAPublicKey parsePublicKey(String publicKeyStr){
        RSAPublicKey publicKey = null;
        try {
            byte[] publicKeyBytes = Base64Util.decode(publicKeyStr);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            X509EncodedKeySpec x509 = new X509EncodedKeySpec(publicKeyBytes);
            Key  generatePublic = keyFactory.generatePublic(x509);
            publicKey = (RSAPublicKey) generatePublic;
        } catch (Exception e) {
        }
        return publicKey;
    }

    public  static String encryptToBase64(String data, Key key){
        String encryptDataStr = null;
        if(key != null && data != null){
            byte[] sourceBytes = data.getBytes();
            try {
                byte[] encryptBytes = encryptBlocks(key,sourceBytes);
                Base64 base64 = new Base64();
                byte[] base64EncryptBytes = base64.encodeBase64(encryptBytes);
                encryptDataStr = new String(base64EncryptBytes);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return encryptDataStr;
    }


    public static byte[] encryptBlocks(Key key, byte[] source) throws Exception {
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // PKCS#1 v1.5 padding takes 11 bytes, so with a 1024-bit key each call encrypts at most
        // 128 - 11 = 117 plain bytes. A 250-byte input goes in as 117, 117 and 16 bytes, giving
        // three 128-byte blocks, 384 bytes in all.
        int blockSize = keySize / 8 - 11;
        int length = source.length;
        int offset = 0;
        int i = 0;
        byte[] cache;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while (length - offset > 0) {
            if (length - offset > blockSize) {
                cache = cipher.doFinal(source, offset, blockSize);
            } else {
                cache = cipher.doFinal(source, offset, length - offset);
            }
            out.write(cache, 0, cache.length);
            i++;
            offset = i * blockSize;
        }
        byte[] encryptedBytes = out.toByteArray();
        out.close();
        return encryptedBytes;
    }
}
