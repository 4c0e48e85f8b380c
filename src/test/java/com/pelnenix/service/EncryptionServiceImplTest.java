/*
 * Exercises the PIN block builder and the decryption path of the encryption service, including the
 * exact messages of its input errors.
 */
package com.pelnenix.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.pelnenix.exception.InputException;
import com.pelnenix.model.EncryptionPojo;
import com.pelnenix.utils.TripleDES;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.Hex;
import org.junit.jupiter.api.Test;

class EncryptionServiceImplTest {

	/**
	 * Nine characters plus seven spaces make 16 bytes, two whole DES blocks.
	 */
	private static final String PADDED_TEXT = "{\"a\":\"1\"}       ";
	/**
	 * Its first and last 16 hex digits match, so its first 32 digits form an equivalent
	 * double-length key.
	 */
	private static final String TRIPLE_KEY = "0123456789ABCDEFFEDCBA98765432100123456789ABCDEF";

	private final EncryptionService service = new EncryptionServiceImpl();

	private static EncryptionPojo pin(String deviceNumber, String clearPin){
		EncryptionPojo encPojo = new EncryptionPojo();
		encPojo.setDeviceNumber(deviceNumber);
		encPojo.setClearPin(clearPin);
		return encPojo;
	}

	private static EncryptionPojo encrypted(String desKey, String encodingType, String encData){
		EncryptionPojo encPojo = new EncryptionPojo();
		encPojo.setDesKey(desKey);
		encPojo.setEncodingType(encodingType);
		encPojo.setEncryptData(encData);
		return encPojo;
	}

	@Test
	void buildsIsoFormat0PinBlock() throws Exception {
		// PIN field 041234FFFFFFFFFF XOR card field 0000111111111111 (the rightmost twelve digits
		// before the check digit) gives 041225EEEEEEEEEE.
		assertEquals("041225EEEEEEEEEE", service.processPinBlock(pin("4111111111111111", "1234")));
		// A 12-digit PIN gives length nibble C and leaves a single FF byte of fill:
		// 0C123456789012FF XOR 0000111111111111.
		assertEquals("0C122547698103EE", service.processPinBlock(pin("4111111111111111", "123456789012")));
	}

	@Test
	void refusesEmptyAndOverLongPin(){
		// An empty PIN counts as not specified, before any length check.
		InputException refused = assertThrows(InputException.class, () -> service.processPinBlock(pin("4111111111111111", "")));
		assertEquals("Option: clear pin Or device number not specified", refused.getMessage());
		refused = assertThrows(InputException.class, () -> service.processPinBlock(pin("4111111111111111", "1234567890123")));
		assertEquals("PIN length not supported", refused.getMessage());
	}

	@Test
	void decryptsHexAndBase64DataUnderTripleAndDoubleLengthKeys() throws Exception {
		byte[] encData = TripleDES.encryptData(TRIPLE_KEY, PADDED_TEXT);
		assertEquals("{\"a\":\"1\"}", service.processDecryption(encrypted(TRIPLE_KEY, "hex", Hex.encodeHexString(encData))));
		assertEquals("{\"a\":\"1\"}", service.processDecryption(encrypted(TRIPLE_KEY, "base64", Base64.encodeBase64String(encData))));
		// The double-length key decrypts to the same bytes, but the expected result keeps its
		// trailing spaces.
		assertEquals(PADDED_TEXT, service.processDecryption(encrypted(TRIPLE_KEY.substring(0, 32), "hex", Hex.encodeHexString(encData))));
	}

	@Test
	void refusesMissingOrInvalidDesKey(){
		InputException refused = assertThrows(InputException.class, () -> service.processDecryption(encrypted("", "hex", "00")));
		assertEquals("des-key Or enc-data not specified", refused.getMessage());
		// Twenty hex digits are ten bytes, matching neither the 16 nor the 24 accepted above.
		refused = assertThrows(InputException.class, () -> service.processDecryption(encrypted("0123456789ABCDEF0123", "hex", "00")));
		assertEquals("Invalid DES key", refused.getMessage());
	}
}
