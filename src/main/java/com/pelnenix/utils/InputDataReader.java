/*
 * Turns the pojo's plain data into a JSON object string, either taking it as JSON already (jf) or
 * building it from key:value lines (df). Either path can add a timestamp field holding the current
 * epoch milliseconds. Any other input format gives null.
 */
package com.pelnenix.utils;

import com.pelnenix.exception.InputException;
import com.pelnenix.model.EncryptionPojo;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class InputDataReader {
	
	public static String appendTimeStamp(String jsonData,boolean addUtcTime) throws IOException{
		String formattedJson = null;
		if(addUtcTime){
			String timeStamp = ",\"%s\":\"%s\"";
			timeStamp = String.format(timeStamp, "timestamp",System.currentTimeMillis());
			
			//Insert the timestamp before the closing brace
			String unformattedJson = jsonData.substring(0, jsonData.lastIndexOf("}"));
			
			formattedJson = unformattedJson + timeStamp + "}"; 
		}
		else{
			formattedJson = jsonData; 
		}
		return formattedJson;
	}
	
	public static String getJSONString(String plainInputText,boolean addUtcTime) throws IOException, InputException{
		StringBuilder sb = new StringBuilder();
		List<String> lines = Arrays.asList(plainInputText.split("\n"));
		// String.split drops trailing empty strings, so only input made of nothing but newlines
		// gives an empty list; an empty string still gives one empty line.
		if(lines.isEmpty()){
			throw new InputException("Input data Error... Please provide correct input as per your selection");
		}
		sb.append("{");
		for (String line : lines) {
			// Limit 2 splits at the first colon only, so a:b:c gives key a and value b:c; lines
			// missing a key or value are skipped.
			String [] keyValue =  line.split(":", 2);
			if(keyValue.length ==2 && (!keyValue[0].isEmpty()) && (!keyValue[1].isEmpty())){
				sb.append(String.format(",\"%s\":\"%s\"", keyValue[0],keyValue[1]));
			}
		}
		
		if(addUtcTime){
			String timeStamp = ",\"%s\":\"%s\"";
			sb.append(String.format(timeStamp, "timestamp",System.currentTimeMillis()));
		}
		sb.append("}");
		// Each entry starts with a comma, so removing the first comma drops the one right after
		// the opening brace; lines a:1 and b:2 give {"a":"1","b":"2"}.
		return sb.toString().replaceFirst(",", "");
	}

	public static String getInputJsonData (EncryptionPojo encPojo) throws IOException, InputException{
	
		String dfOrJf = encPojo.getInputFormat();
		String plainInputString = encPojo.getPlainData();
		boolean isTimeStampRequired = Boolean.parseBoolean(encPojo.getIsTimeStampV());
		String inputData = null;
		if("jf".equals(dfOrJf)){
			inputData = appendTimeStamp(plainInputString, isTimeStampRequired);
		}
		else if("df".equals(dfOrJf)){
			inputData = getJSONString(plainInputString, isTimeStampRequired);
		}
		return inputData;
	}
}
