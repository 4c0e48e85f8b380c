/*
 * Runs the simulator's main method end to end against a freshly generated RSA key pair, then
 * checks the printed output by undoing each layer: first RSA-OAEP over the DER-wrapped DES key,
 * then triple DES over the PIN block. The key location reaches the code only through the KEY_FILE
 * and KEY_INFO system properties, so each test sets them and the after-each hook clears them.
 */
package com.pelnenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.Hex;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DesSimulatorTest {

	/**
	 * Clears both key properties so that the second test sees KEY_INFO unset whatever order the
	 * tests run in.
	 */
	@AfterEach
	void clearKeySettings(){
		System.clearProperty("KEY_FILE");
		System.clearProperty("KEY_INFO");
	}

	@Test
	void printsPinBlockAndKeyEncryptedForTheHost(@TempDir Path dir) throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		KeyPair pair = generator.generateKeyPair();
		Path keyFile = dir.resolve("keys.properties");
		// Stores the public key's Base64 X.509 form under the entry name host, which is the name
		// KEY_INFO selects.
		Files.writeString(keyFile, "host=" + Base64.encodeBase64String(pair.getPublic().getEncoded()) + "\n");
		System.setProperty("KEY_FILE", keyFile.toString());
		System.setProperty("KEY_INFO", "host");

		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		try{
			DesSimulator.main(new String[]{"4111111111111111", "1234"});
		} finally{
			System.setOut(console);
		}
		// A 2048-bit RSA ciphertext is 256 bytes, hence exactly 512 hex digits.
		Matcher printed = Pattern.compile("\\{sourceBlock:([0-9A-F]{16}),encKey:([0-9A-F]{512})\\}").matcher(out.toString().trim());
		assertTrue(printed.matches(), out.toString());

		Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
		rsa.init(Cipher.DECRYPT_MODE, pair.getPrivate());
		byte[] derKey = rsa.doFinal(Hex.decodeHex(printed.group(2)));
		// 18 bytes: tag 04, length 0x10, then a 16-byte double-length key.
		assertEquals(18, derKey.length);
		assertEquals("0410", Hex.encodeHexString(derKey).substring(0, 4));
		byte[] desKey = new byte[24];
		System.arraycopy(derKey, 2, desKey, 0, 16);
		// DESede needs 24 bytes, so the first 8 key bytes are repeated as the third part.
		System.arraycopy(derKey, 2, desKey, 16, 8);
		Cipher des = Cipher.getInstance("DESede/ECB/NoPadding");
		des.init(Cipher.DECRYPT_MODE, new SecretKeySpec(desKey, "DESede"));
		// Expected ISO format 0 block for PIN 1234 and this card number, the same value the
		// service test traces.
		assertEquals("041225EEEEEEEEEE", Hex.encodeHexString(des.doFinal(Hex.decodeHex(printed.group(1))), false));
	}

	@Test
	void refusesWrongArgumentCountAndMissingKeySettings(){
		Exception refused = assertThrows(Exception.class, () -> DesSimulator.main(new String[]{"4111111111111111"}));
		assertEquals("Invalid number of arguments for Encryption", refused.getMessage());
		System.setProperty("KEY_FILE", "keys.properties");
		refused = assertThrows(Exception.class, () -> DesSimulator.main(new String[]{"4111111111111111", "1234"}));
		assertEquals("key file information is missing", refused.getMessage());
	}
}
