/*
 * Command-line entry point that turns a device number and a clear PIN into an encrypted PIN block
 * message and prints it. It fills one EncryptionPojo with fixed settings and builds the PIN block.
 * It stores that block back on the same pojo, and only then runs encryption, which reads the block
 * from it.
 */
package com.pelnenix;

import com.pelnenix.model.EncryptionPojo;
import com.pelnenix.service.EncryptionService;
import com.pelnenix.service.EncryptionServiceImpl;

import java.util.Map;

public class DesSimulator {	

	public static void main(String[] args) throws Exception {	
		// Expects exactly two arguments: args[0] is the device number and args[1] the clear PIN.
		if(args.length != 2){
			throw new Exception("Invalid number of arguments for Encryption");	
		}
		String keyFile=System.getProperty("KEY_FILE");
		String publicKeyInfo=System.getProperty("KEY_INFO");			
		// Both system properties must be set and non-empty, or nothing else runs.
		if(publicKeyInfo == null || keyFile == null || publicKeyInfo.isEmpty()|| keyFile.isEmpty()){
			throw new Exception("key file information is missing");
		}
		EncryptionPojo encPojo = new EncryptionPojo();
		EncryptionService service = new EncryptionServiceImpl();
		populatePojo(args, encPojo);
		String pinBlock=service.processPinBlock(encPojo);
		encPojo.setSourceBlock(pinBlock);		
		Map<String,String> map=service.processEncryption(encPojo);		
		System.out.println(map.get("data"));
	}
	
	private static void populatePojo(String[] args, EncryptionPojo encPojo)	throws Exception {
		// Fixed simulator settings; only device number and PIN come from the arguments
		encPojo.setEncodingType("hex"); 
		encPojo.setKeyLength(112);
		encPojo.setIsUnicodeRequest("false");
		encPojo.setIsPinRequestV("true");
		encPojo.setIsTimeStampV("false");
		encPojo.setPlainData("{ }");	
		encPojo.setDeviceNumber(args[0]);
		encPojo.setClearPin(args[1]);
	}
}
