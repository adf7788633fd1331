/*
 * DES-encrypts the string's bytes with DesCipher's default key and Base64-encodes the result. It
 * then replaces '+', '/' and '=' with '.', '-' and '_' so the text can go into a URL. Null input
 * or any failure yields "".
 */
package com.obdera.framework.crypto;

import com.obdera.framework.log.Logger;

/**
 * URL安全Encode工具
 * 
 * 
 */
public class UrlSafeEncoder {

	/**
	 * 通过DES加密和Base64编码，得出URL安全编码
	 * 
	 * @param strIn
	 *            待编码字符串
	 * @return
	 */
	public static String encode(String strIn) {
		String strOut = "";
		if (strIn != null) {
			try {
				strOut = Base64Util.encode(new DesCipher().encrypt(strIn
						.getBytes())).replace("+", ".").replace("/", "-")
						.replace("=", "_");
			} catch (Exception e) {
				Logger.error("getEncode", e.toString());
			}
		}
		return strOut;
	}
}
