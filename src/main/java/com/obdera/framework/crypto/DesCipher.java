/*
 * Holds a pair of DES ciphers built from one string key, which is truncated or zero-padded to 8
 * bytes. Both ciphers are initialised once in the constructor, and encrypt reuses the encrypting
 * one for every call.
 */
package com.obdera.framework.crypto;

import java.security.Key;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher {
	private static String defaultKey = "DES_KEY_PLACEHOLDER";
	private Cipher encryptCipher = null;
	private Cipher decryptCipher = null;

	/**
	 * 默认构造方法，使用默认密钥
	 * 
	 * @throws Exception
	 */
	public DesCipher() throws Exception {
		this(defaultKey);
	}

	/**
	 * 指定密钥构造方法
	 * 
	 * @param strKey
	 * @throws Exception
	 */
	public DesCipher(String strKey) throws Exception {
		// Runs on every construction. Security.addProvider returns -1 and adds nothing when a
		// provider of the same name is already installed.
		Security.addProvider(new DesProvider());
		Key key = buildKey(strKey.getBytes());
		encryptCipher = Cipher.getInstance("DES");
		encryptCipher.init(Cipher.ENCRYPT_MODE, key);
		decryptCipher = Cipher.getInstance("DES");
		decryptCipher.init(Cipher.DECRYPT_MODE, key);
	}

	/**
	 * 加密
	 * 
	 * @param arrInput
	 * @return
	 * @throws Exception
	 */
	public byte[] encrypt(byte[] arrInput) throws Exception {
		return encryptCipher.doFinal(arrInput);
	}

	/**
	 * 使用origin生成一个8字节的密钥
	 * 
	 * @param origin
	 * @return
	 * @throws Exception
	 */
	private Key buildKey(byte[] origin) throws Exception {
		// Keys shorter than 8 bytes are padded with zeros and longer ones are cut off. For
		// example, "abc" gives 61 62 63 00 00 00 00 00.
		byte[] key = new byte[8];
		for (int i = 0; i < origin.length && i < 8; i++) {
			key[i] = origin[i];
		}
		return new SecretKeySpec(key, "DES");
	}
}
