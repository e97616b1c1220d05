/*
 * Converts between bytes and hex text, and runs a Cipher over data in fixed-size chunks. The chunk
 * size comes from the static keySize, not from the key held by the cipher.
 */
package com.yy.udbauth.rsa;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

import javax.crypto.Cipher;

public class RSAUtil {

	/**
	 * Returns null for null or odd-length input. Each character pair is parsed as base 16, so a
	 * non-hex pair throws NumberFormatException; for example, 0AFF gives the bytes 10 and -1.
	 */
	static public byte[] hexToBytes(String hex) {
		if (hex == null)
			return null;
		int len = hex.length();
		if (len % 2 != 0) {
			return null;
		}
		byte[] buffer = new byte[len / 2];
		for (int i = 0; i != len / 2; ++i) {
			buffer[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2),
					16);
		}
		return buffer;
	}
	
	static public String bytesToHex(byte[] bs) {
		StringBuilder sb = new StringBuilder();
		int len = bs.length;
		for (int i = 0; i < len; i++) {
			byte byte0 = bs[i];
			// Masking with 0xFF removes sign extension, so byte -1 becomes ff rather than
			// ffffffff. Single digits are zero-padded, so 10 gives 0a.
			String hs = Integer.toHexString(byte0 & 0xFF);
			if (hs.length() == 1)
				sb.append("0");

			sb.append(hs);
		}
		return sb.toString().toUpperCase(Locale.getDefault());
	}
	
	public static String encodeHex(byte[] data) {
		return bytesToHex(data);
	}

	public static byte[] decodeHex(String data) {
		return hexToBytes(data);
	}

	private static int keySize = 512;

	public static byte[] encryptBlocks(Cipher cipher, byte[] data)
			throws RSAException {
		// PKCS#1 v1.5 padding takes 11 bytes of each block, so a 64-byte (512-bit) modulus leaves
		// 53 plaintext bytes and a 1024-bit one leaves 117. Any other size falls back to 53.
		int size = getKeySize();
		return processBlocks(cipher, data,
				size == 512 ? 53 : size == 1024 ? 117 : 53);
	}

	public static byte[] decryptBlocks(Cipher cipher, byte[] data)
			throws RSAException {
		int size = getKeySize();
		return processBlocks(cipher, data,
				size == 512 ? 64 : size == 1024 ? 128 : 64);
	}

	private static byte[] processBlocks(Cipher cipher, byte[] data, int blockSize)
			throws RSAException {
		// encrypt/decrypt using one blocklength lower than the realone.
		try {

			int len = data.length;
			int ch = 0;
			int start = 0;
			byte[] temp;

			ByteArrayOutputStream fs = new ByteArrayOutputStream();
			// Empty input skips the loop and returns an empty array. For 120 bytes with blockSize
			// 53, the chunks of 53, 53 and 14 each produce one 64-byte block, giving 192 bytes.
			while (len - start > 0) {
				int tempLength = 0;
				if (len - start > blockSize) {
					tempLength = blockSize;
					temp = cipher.doFinal(data, start, tempLength);
				} else {
					tempLength = len - start;
					temp = cipher.doFinal(data, start, tempLength);
				}
				fs.write(temp, 0, temp.length);
				ch++;
				start = ch * blockSize;
			}

			byte[] result = fs.toByteArray();
			fs.close();
			return result;
		} catch (Exception e) {
			throw new RSAException(e);
		}
	}

	
	public static int getKeySize() {
		return keySize;
	}

}
