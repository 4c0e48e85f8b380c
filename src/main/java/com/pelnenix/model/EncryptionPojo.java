/*
 * Mutable holder passed between the simulator and the encryption service; each field is set
 * through its setter and read later by whichever service method needs it. Flag fields are kept as
 * strings and turned into booleans by the callers with Boolean parsing, so only the text true, in
 * any letter case, counts as set, and null or any other value counts as false.
 */
package com.pelnenix.model;

public class EncryptionPojo {
		
	/**
	 * Key length in bits passed to the key generator; 112 makes the service trim the generated key
	 * to 32 hex characters.
	 */
	private int keyLength;
	private String inputFormat;
	private String encodingType;
	private String isTimeStampV;
	private String isPinRequestV;	
	private String plainData;

	/**
	 * Encrypted data and hex DES key, read by processDecryption as its inputs.
	 */
	private String encryptData;
	private String desKey;
	
	/**
	 * Hex PIN block produced by processPinBlock and encrypted by processEncryption.
	 */
	private String sourceBlock;
	private String deviceNumber;
	private String clearPin;
	
	private String isUnicodeRequest;

	public int getKeyLength() {
		return keyLength;
	}

	public void setKeyLength(int keyLength) {
		this.keyLength = keyLength;
	}

	public String getInputFormat() {
		return inputFormat;
	}

	public void setInputFormat(String inputFormat) {
		this.inputFormat = inputFormat;
	}

	public String getEncodingType() {
		return encodingType;
	}

	public void setEncodingType(String encodingType) {
		this.encodingType = encodingType;
	}

	public String getIsTimeStampV() {
		return isTimeStampV;
	}

	public void setIsTimeStampV(String isTimeStampV) {
		this.isTimeStampV = isTimeStampV;
	}

	public String getIsPinRequestV() {
		return isPinRequestV;
	}

	public void setIsPinRequestV(String isPinRequestV) {
		this.isPinRequestV = isPinRequestV;
	}

	public String getPlainData() {
		return plainData;
	}

	public void setPlainData(String plainData) {
		this.plainData = plainData;
	}

	public String getEncryptData() {
		return encryptData;
	}

	public void setEncryptData(String encryptData) {
		this.encryptData = encryptData;
	}

	public String getDesKey() {
		return desKey;
	}

	public void setDesKey(String desKey) {
		this.desKey = desKey;
	}

	public String getSourceBlock() {
		return sourceBlock;
	}

	public void setSourceBlock(String sourceBlock) {
		this.sourceBlock = sourceBlock;
	}

	public String getDeviceNumber() {
		return deviceNumber;
	}

	public void setDeviceNumber(String deviceNumber) {
		this.deviceNumber = deviceNumber;
	}

	public String getClearPin() {
		return clearPin;
	}

	public void setClearPin(String clearPin) {
		this.clearPin = clearPin;
	}

	public String getIsUnicodeRequest() {
		return isUnicodeRequest;
	}

	public void setIsUnicodeRequest(String isUnicodeRequest) {
		this.isUnicodeRequest = isUnicodeRequest;
	}
}
