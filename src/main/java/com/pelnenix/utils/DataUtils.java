package com.pelnenix.utils;

public class DataUtils {

	/**
	 * XOR two hex strings of the same length, digit by digit
	 * @param a - first hex string
	 * @param b - second hex string
	 * @return - the XOR as an upper case hex string of the same length
	 */
	public static String xorHex(String a, String b){
		StringBuilder sb = new StringBuilder();
		// Loops over a's length, so b must be at least as long. Each digit pair XORs to 0..F, one
		// hex digit, e.g. "1A" ^ "0F" = "15".
		for(int i = 0; i < a.length(); i++){
			sb.append(Integer.toHexString(Character.digit(a.charAt(i), 16) ^ Character.digit(b.charAt(i), 16)));
		}
		return sb.toString().toUpperCase();
	}

	/**
	 * DER encode a DESede key as an ASN.1 OCTET STRING: tag 04, length byte, key bytes
	 * @param keyLength - key length in bits, 112 or 168
	 * @param desKey - DESede key, a hex encoded String of 16 or 24 bytes
	 * @return - the DER encoding, a hex encoded String
	 */
	public static String getderEncodeDesKey(int keyLength, String desKey){
		// The length byte counts key bytes: 32 hex digits give "0410", 48 give "0418". One byte
		// holds it since keys are 16 or 24 bytes.
		return String.format("04%02X%s", desKey.length() / 2, desKey);
	}

	/**
	 * Remove the padding left around decrypted data
	 * @param clearData - decrypted text
	 * @return - the text without spaces and NUL characters at its ends
	 */
	public static String formatTheResponse(String clearData){
		// trim drops every char at or below U+0020 at both ends, including tabs and line breaks.
		return clearData.trim();
	}
}
