package com.pelnenix.utils;

import java.io.FileInputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Properties;

import org.apache.commons.codec.binary.Base64;

public class RSAKeyReader {

	/**
	 * Read the host's RSA public key: KEY_FILE names a properties file, KEY_INFO the entry in it
	 * @return - the public key, from the entry's Base64 X.509 encoding
	 * @throws Exception
	 */
	public static PublicKey getRSAPublicKeyInfo() throws Exception {
		Properties keys = new Properties();
		// try-with-resources closes the file before the key is parsed.
		try(FileInputStream in = new FileInputStream(System.getProperty("KEY_FILE"))){
			keys.load(in);
		}
		// The entry must be Base64 of an X.509 SubjectPublicKeyInfo, the form
		// PublicKey.getEncoded() gives.
		byte[] encodedKey = Base64.decodeBase64(keys.getProperty(System.getProperty("KEY_INFO")));
		return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encodedKey));
	}
}
