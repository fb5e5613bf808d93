package com.taltara.common.exception;

/**
 * Base of the library's exceptions. Unchecked, so callers need not declare it.
 */
public class CleverMapsException extends RuntimeException {

	/**
	 * Sole constructor, so every subclass passes a message and a cause.
	 */
	public CleverMapsException(String message, Throwable cause) {
		super(message, cause);
	}
}
