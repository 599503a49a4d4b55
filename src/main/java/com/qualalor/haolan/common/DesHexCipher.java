/*
 * Turns strings into uppercase hex text of their DES ciphertext and back, using one key held in a
 * constant. encrypt runs getBytes, desEncrypt, then toHex. decrypt reverses this with fromHex,
 * desDecrypt and a new String, so both sides go through the platform default charset. Both public
 * methods catch exceptions and return null instead of throwing.
 */
package com.qualalor.haolan.common;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesHexCipher {
	private static final String algorithm = "DES";
	private static final String key = "";

	// Hex-decodes the content and DES-decrypts it; null on failure
	public static final String decrypt(String content) {

		String decomcontent = null;
		try {
			decomcontent = new String(desDecrypt(
					fromHex(content.getBytes()), key.getBytes()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decomcontent;
	}
	
	// DES-encrypts the content and hex-encodes it; null on failure
	public static final String encrypt(String content){
		String content_com = null;
		try {
			content_com = toHex(desEncrypt(content.getBytes(),
					key.getBytes()));
		} catch (final Exception e) {
		
		}
		return content_com;
	}

	private static String toHex(final byte[] buf) {
		String nvrnt = "";
		for (int i = 0; i < buf.length; i++) {
			// Masking with 0xff maps the signed byte to 0..255 before formatting. For example,
			// byte -1 gives "ff" and byte 10 gives "a", which the next step pads to "0a". Output
			// is always twice the input length.
			String hex = Integer.toHexString(0xff & buf[i]);
			if (hex.length() == 1)
				nvrnt = nvrnt + "0" + hex;
			else
				nvrnt = nvrnt + hex;
		}
		return nvrnt.toUpperCase();
	}

	private static byte[] desEncrypt(final byte[] src, final byte[] password)
			throws Exception {
		final SecureRandom random = new SecureRandom();
		// A new key object is built from the password bytes on every call, and DESKeySpec reads
		// only their first eight bytes.
		final DESKeySpec ldesKeySpec = new DESKeySpec(password);
		final SecretKey secretKey = SecretKeyFactory.getInstance(algorithm)
				.generateSecret(ldesKeySpec);
		final Cipher cipher = Cipher.getInstance(algorithm);
		cipher.init(Cipher.ENCRYPT_MODE, secretKey, random);
		final byte[] bytes = cipher.doFinal(src);
		return bytes;
	}

	private static byte[] desDecrypt(final byte[] src, final byte[] password)
			throws Exception {
		final SecureRandom random = new SecureRandom();
		final DESKeySpec ldesKeySpec = new DESKeySpec(password);
		final SecretKey Key = SecretKeyFactory.getInstance(algorithm)
				.generateSecret(ldesKeySpec);
		final Cipher cipher = Cipher.getInstance(algorithm);
		cipher.init(Cipher.DECRYPT_MODE, Key, random);
		final byte[] DecryptedContent = cipher.doFinal(src);
		return DecryptedContent;
	}

	private static byte[] fromHex(final byte[] b) {
		// Each output byte needs exactly two hex characters, so odd lengths are rejected. A pair
		// such as "0A" parses to 10, and a non-hex pair makes parseInt throw, which decrypt turns
		// into null.
		if ((b.length % 2) != 0) {
			throw new IllegalArgumentException("");
		}
		final byte[] b2 = new byte[b.length / 2];
		for (int n = 0; n < b.length; n += 2) {
			final String item = new String(b, n, 2);
			b2[n / 2] = (byte) Integer.parseInt(item, 16);
		}
		return b2;
	}

}
