/*
 * Checked exception carrying only a message, used to reject invalid request input.
 */
package com.pelnenix.exception;

public class InputException extends Exception {

	public InputException(String message) {
		super(message);
	}
}
