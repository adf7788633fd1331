package com.obdera.dlconfig.dlutil;

import com.obdera.dlconfig.util.Codec;
import com.obdera.dlconfig.util.StringUtil;
import com.obdera.dlconfig.dlutil.codec.Base64Decoder;

public class Base64Helper {
    /**
     * Maps '.' to '+', '-' to '/' and '_' to '=' (so "a.b-_" becomes "a+b/="), then decodes with
     * Codec and Base64Decoder; null or empty input, or any exception, yields "".
     */
    public static String decodeBase64(String source) {
        try {
            if (StringUtil.isNotEmpty(source)) {
                Base64Decoder coder = new Base64Decoder();
                source = source.replace(".", "+");
                source = source.replace("-", "/");
                source = source.replace("_", "=");
                return new String(coder.decode(Codec.decode(source)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
