/*
 * Encrypts hex-encoded input with the given cipher transformation and public key and returns the
 * ciphertext as lowercase hex; callers pass and receive hex strings only.
 */
package com.pelnenix.utils;

import java.security.PublicKey;

import javax.crypto.Cipher;

import org.apache.commons.codec.binary.Hex;

public class RSA {

    public static String encryptMessage(String cipherType,PublicKey publicKey, String plainText) throws Exception {
    	Cipher cipher = Cipher.getInstance(cipherType);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return Hex.encodeHexString(cipher.doFinal(Hex.decodeHex(plainText.toCharArray())));
    }
}
