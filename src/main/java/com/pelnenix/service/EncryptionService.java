/*
 * Contract for building a hex PIN block from a pojo, and for Triple DES encryption and decryption
 * driven by the same pojo's settings.
 */
package com.pelnenix.service;

import com.pelnenix.exception.InputException;
import com.pelnenix.model.EncryptionPojo;

import java.util.Map;

public interface EncryptionService {

	public Map processEncryption(EncryptionPojo encPojo) throws Exception;
	
	public String processPinBlock(EncryptionPojo enPojo) throws InputException;
	
	public String processDecryption(EncryptionPojo enPojo) throws Exception;

}
