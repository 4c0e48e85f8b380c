/*
 * Builds a PIN block from the clear PIN and device number, encrypts it under a freshly generated
 * Triple DES key, and wraps that key with RSA OAEP under a public key, returning both in one
 * message. Decryption reverses the Triple DES step from a given hex key and encoded data.
 * processPinBlock must run first, since processEncryption reads its result from sourceBlock.
 */
package com.pelnenix.service;

import com.pelnenix.exception.InputException;
import com.pelnenix.model.EncryptionPojo;
import com.pelnenix.utils.DataUtils;
import com.pelnenix.utils.RSA;
import com.pelnenix.utils.RSAKeyReader;
import com.pelnenix.utils.TripleDES;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.Hex;

public class EncryptionServiceImpl implements EncryptionService {

	
	public static final String BASE_64 = "base64";
	public static final String HEX = "hex";

	
	@Override
	public Map processEncryption(EncryptionPojo encPojo) throws Exception {
		Map<String,String> map = new HashMap<String,String>();
		boolean isPinRequest = Boolean.parseBoolean(encPojo.getIsPinRequestV());
		
		String sourceBlock = encPojo.getSourceBlock();
		// A new random key is made on every call; the full key encrypts the block below, while the
		// map entry DES holds the copy trimmed to 32 hex characters when keyLength is 112.
		String desKey = TripleDES.generateNewSecretKey(encPojo.getKeyLength()).toUpperCase();
		String correctedDesKey = desKey;
		if(encPojo.getKeyLength() == 112){
			correctedDesKey = desKey.substring(0, 32);
		}
		map.put("DES", correctedDesKey);
		
		String derEncodeDesKey = DataUtils.getderEncodeDesKey(encPojo.getKeyLength(),correctedDesKey);
		String rsaEncryptedDesKey =RSA.encryptMessage("RSA/ECB/OAEPWithSHA-1AndMGF1Padding", RSAKeyReader.getRSAPublicKeyInfo(),derEncodeDesKey);
		
		String desUnderRsaPk ="";
		// For any encoding other than hex or base64 the wrapped key stays empty.
		if(HEX.equals(encPojo.getEncodingType())){
			desUnderRsaPk = rsaEncryptedDesKey;
		} 
		else if(BASE_64.equals(encPojo.getEncodingType())){
			desUnderRsaPk = Base64.encodeBase64String(Hex.decodeHex(rsaEncryptedDesKey.toCharArray()));
		}
		
		/** Only the encrypted source block and the encrypted key are sent **/
				
		String data = "";
		// With the PIN flag false the map has no data entry, so a caller reading data gets null.
		if(isPinRequest){
			if("".equals(sourceBlock.trim())){
				throw new InputException("pin block not specified");
			}
			// The 16 hex digits of a PIN block decode to 8 bytes, exactly one DES block, which the
			// no-padding cipher requires.
			String encSourceBlock = Hex.encodeHexString(TripleDES.encryptData(desKey,Hex.decodeHex(sourceBlock.toCharArray())));
			data = String.format("{sourceBlock:%s,encKey:%s}",encSourceBlock.toUpperCase(),desUnderRsaPk.toUpperCase());
			map.put("data",data);
					
		}
		return map;
	}

	@Override
	public String processPinBlock(EncryptionPojo enPojo) throws InputException {
		
		String pinBlock = null;
		String pin = enPojo.getClearPin();
		String deviceNumber = enPojo.getDeviceNumber();
		if("".equals(pin) || "".equals(deviceNumber)){
			throw new InputException("Option: clear pin Or device number not specified");
		}
		// A limit of 12 keeps the block at 16 digits: 2 leading digits plus up to 12 PIN digits,
		// with F filling the rest; lengths 10 to 12 are written as A to C.
		if(pin.length() > 12){
			throw  new InputException("PIN length not supported");
		}
		//Build the block as "0", the PIN length as one hex digit and the PIN
		pinBlock = String.format("%s%X%s","0",pin.length(),pin);
		//Pad with "F" up to 16 digits
		while(pinBlock.length() != 16)
			pinBlock += 'F';
		
		//Left-pad a device number shorter than 13 digits with zeros
		while(deviceNumber.length() < 13)
			deviceNumber = "0" + deviceNumber;
		int deviceLen = deviceNumber.length();
		// Takes the 12 digits before the last one, as in the ISO 9564 format 0 layout; for example
		// 12345 pads to 0000000012345 and yields 000000001234, so pan is 0000000000001234.
		String pan = "0000" + deviceNumber.substring(deviceLen - 13,deviceLen - 1);
		pinBlock = DataUtils.xorHex(pinBlock, pan);
		return pinBlock;
	}

	@Override
	public String processDecryption(EncryptionPojo enPojo) throws Exception {
		String desKey = enPojo.getDesKey();
		String encData = enPojo.getEncryptData();
		String encodingType = enPojo.getEncodingType();
		boolean isUnicodeRequest = Boolean.valueOf(enPojo.getIsUnicodeRequest()) ;
		
		byte[] encDataBytes =null;
		String clearData ="";
		if(HEX.equals(encodingType)){
			encDataBytes = Hex.decodeHex(encData.toCharArray());
			
		}
		else if(BASE_64.equals(encodingType)){
			encDataBytes = Base64.decodeBase64(encData);
		}
		
		if("".equals(desKey) || "".equals(encData)){
			throw new InputException("des-key Or enc-data not specified");
		}
		
		/** A double-length key is expanded to triple length by appending its first half */
		
		
		switch (desKey.length()) {
			// A 32-hex key K1K2 becomes K1K2K1, 48 hex characters, and this branch does not call
			// formatTheResponse.
			case 32 : String correctedDesKey = desKey +desKey.substring(0, 16);
					clearData = new String(TripleDES.decryptData(correctedDesKey, encDataBytes));
			break;
			case 48 : if(isUnicodeRequest){
						byte[] response =TripleDES.decryptData(desKey, encDataBytes);
						clearData = new String(response,"UTF-8");
					}
					else
						clearData = new String(TripleDES.decryptData(desKey, encDataBytes)); 
				
			clearData = DataUtils.formatTheResponse(clearData);
			break;
			default : clearData = "Invalid DES key";
			throw new InputException(clearData);
			
		}
			
		return clearData;
	}
}
