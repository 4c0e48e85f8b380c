/*
 * Checks how request data becomes a JSON string, built from colon-separated lines or from JSON,
 * with an optional timestamp field.
 */
package com.pelnenix.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelnenix.model.EncryptionPojo;

import org.junit.jupiter.api.Test;

class InputDataReaderTest {

	private static EncryptionPojo request(String inputFormat, String plainData, String isTimeStampV){
		EncryptionPojo encPojo = new EncryptionPojo();
		encPojo.setInputFormat(inputFormat);
		encPojo.setPlainData(plainData);
		encPojo.setIsTimeStampV(isTimeStampV);
		return encPojo;
	}

	@Test
	void buildsJsonRequestFromLinesOrJson() throws Exception {
		// Each key:value line becomes a field in input order; the line without a colon is dropped.
		assertEquals("{\"name\":\"Ann\",\"amount\":\"10\"}", InputDataReader.getInputJsonData(request("df", "name:Ann\namount:10\nno colon", "false")));
		// With the flag true, a numeric timestamp field is appended last, so only its pattern is
		// checked.
		assertTrue(InputDataReader.getInputJsonData(request("df", "name:Ann", "true")).matches("\\{\"name\":\"Ann\",\"timestamp\":\"\\d+\"\\}"));
		assertTrue(InputDataReader.getInputJsonData(request("jf", "{\"name\":\"Ann\"}", "true")).matches("\\{\"name\":\"Ann\",\"timestamp\":\"\\d+\"\\}"));
	}
}
