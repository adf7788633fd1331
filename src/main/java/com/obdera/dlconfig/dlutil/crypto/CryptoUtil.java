package com.obdera.dlconfig.dlutil.crypto;

import com.obdera.framework.crypto.Base64Util;
import com.obdera.framework.crypto.DesCipher;

/**
 * Encrypts values kept on the device (DES with the default key, Base64 text).
 */
public class CryptoUtil {

    public static String encrypt(String text) {
        try {
            return Base64Util.encode(new DesCipher().encrypt(text.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
