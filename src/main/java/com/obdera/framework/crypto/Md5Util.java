/*
 * Computes MD5 digests of strings as lowercase hex. md5 hashes the UTF-8 bytes and returns null if
 * anything throws. md5WithLength hashes the platform-default-charset bytes, so non-ASCII input can
 * hash differently from md5. It can also return only the middle 16 characters of the 32-character
 * hex form.
 */
package com.obdera.framework.crypto;

import com.obdera.dlconfig.core.log.ConfigLogger;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 获得md5值的表示形式
 *
 *
 */
public class Md5Util {





    public static String md5(String string) {

        try {
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            messagedigest.reset();
            messagedigest.update(string.getBytes("UTF-8"));
            byte abyte[] = messagedigest.digest();
            StringBuffer stringbuffer = new StringBuffer();
            int i = abyte.length;
            for (int j = 0; j < i; j++) {
                // Each byte is masked to 0 to 255. A single-digit value such as 0x0A ("a") gets a
                // leading "0", so every byte yields two characters, 32 in total.
                if (Integer.toHexString(0xff & abyte[j]).length() == 1)
                    stringbuffer.append("0").append(
                            Integer.toHexString(0xff & abyte[j]));
                else
                    stringbuffer.append(Integer.toHexString(0xff & abyte[j]));
            }
            return stringbuffer.toString();
        } catch (NoSuchAlgorithmException nosuchalgorithmexception) {
            nosuchalgorithmexception.printStackTrace();
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            ConfigLogger.warn("MD5", e.toString());
        }
        // Reached only after one of the exceptions above.
        return null;
    }

    public static String md5WithLength(String psw, int length) {
        StringBuffer ret = new StringBuffer();
        try {
            String s = psw;
            MessageDigest m = MessageDigest.getInstance("MD5");
            m.update(s.getBytes());
            byte[] temp = m.digest();
            for (int i = 0; i < temp.length; i++) {
                // Adding 256 maps a negative byte back to 0 to 255. For example, -1 becomes 255,
                // written as "ff".
                int j = temp[i];
                if (j < 0)
                    j += 256;
                if (j < 16)
                    ret.append("0");
                ret.append(Integer.toHexString(j));
            }
        } catch (Exception e) {
            ConfigLogger.warn("MD5", e.toString());
            e.printStackTrace();
        }
        // With length 16, only characters 8 through 23 of the 32-character hex string are kept;
        // any other length returns all 32.
        if (length == 16) {
            return ret.toString().substring(8, 24);
        } else {
            return ret.toString();
        }
    }
}
