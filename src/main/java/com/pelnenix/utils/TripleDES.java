package com.pelnenix.utils;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

public class TripleDES {
	
	/**
	 * ECB with NoPadding: data to encrypt or decrypt must be a multiple of 8 bytes, or doFinal
	 * throws IllegalBlockSizeException.
	 */
	public static final String CIPHER_TYPE = "DESede/ECB/NoPadding";
	public static final String CIPHER_NAME = "DESede";
	
	
	/**
	 * Generate a Triple DES key to use for encryption using DESede
	 * @param key_length - Key length to be used for encryption 
	 * @return - Key String in HexEncodedString format, or null if DESede is unavailable
	 */
	public static String generateNewSecretKey(int key_length){
		String keyStr = null;
		try {
			KeyGenerator keyGenerator = KeyGenerator.getInstance(CIPHER_NAME);
			// The standard provider accepts 112 or 168 for DESede; other lengths make init throw.
			keyGenerator.init(key_length);
			keyStr = Hex.encodeHexString(keyGenerator.generateKey().getEncoded());
			
		} catch (NoSuchAlgorithmException e) {
			System.out.println("Failed to generate DES key");
		}
		
		return keyStr;
	}
	
	
	/**
	 *Encrypt using DESede. Algorithm used is DESede/ECB/NoPadding
	 * @param tridesKey - DESede key, a hex encoded String
	 * @param data - Data to be encrypted
	 * @return 		- encrypted data bytes
	 * @throws GeneralSecurityException
	 * @throws DecoderException
	 */
	public static byte[] encryptData(String tridesKey,String data ) throws GeneralSecurityException, DecoderException{
		
		Cipher cipher = Cipher.getInstance(CIPHER_TYPE);
		// The hex key must decode to a key length the DESede provider accepts, which is why
		// 32-digit keys are extended elsewhere before decryption.
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Hex.decodeHex(tridesKey.toCharArray()), CIPHER_NAME));
		// getBytes uses the platform default charset, so the byte count, and with it block
		// alignment, depends on that charset.
		return cipher.doFinal(data.getBytes());
	}
	
	/**
	 *Encrypt using DESede. Algorithm used is DESede/ECB/NoPadding
	 * @param tridesKey - DESede key, a hex encoded String
	 * @param data - Data to be encrypted
	 * @return 		- encrypted data bytes
	 * @throws GeneralSecurityException
	 * @throws DecoderException
	 */
	public static byte[] encryptData(String tridesKey,byte[] data ) throws GeneralSecurityException, DecoderException{
		
		Cipher cipher = Cipher.getInstance(CIPHER_TYPE);
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Hex.decodeHex(tridesKey.toCharArray()), CIPHER_NAME));
		return cipher.doFinal(data);
	}
	
	
	/**
	 *Decrypt using DESede. Algorithm used is DESede/ECB/NoPadding
	 * @param tridesKey - DESede key, a hex encoded String
	 * @param data - Data to be decrypted
	 * @return 		- decrypted data bytes
	 * @throws GeneralSecurityException
	 * @throws DecoderException
	 */
	public static byte[] decryptData(String tridesKey,byte[] data) throws GeneralSecurityException, DecoderException{
		
		Cipher cipher = Cipher.getInstance(CIPHER_TYPE);
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Hex.decodeHex(tridesKey.toCharArray()), CIPHER_NAME));
		// Nothing is stripped from the result; any padding the sender added stays in the returned
		// bytes.
		return cipher.doFinal(data);
	}
	
	
}
