package com.yy.udbauth.rsa;

/**
 *
 * @note Asymmetric Cryptography - instance factory
 */
public class RSAFactory {
	/**
	 * @brief get instance for Encrypting using public key.
	 * @throws RSAException
	 */
	public static RSA createForPublicKey(String publicKeyHexStr) throws RSAException {
		// Returned only after the key parses. A bad hex string throws RSAException instead.
		RSA rsa = new RSAForPublicKey();
		rsa.setKey(publicKeyHexStr);
		return rsa;
	}
}
