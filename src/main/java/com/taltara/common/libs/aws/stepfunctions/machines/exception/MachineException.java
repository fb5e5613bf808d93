package com.taltara.common.libs.aws.stepfunctions.machines.exception;

import com.taltara.common.exception.CleverMapsException;

/**
 * A state machine execution could not be started or read.
 */
public class MachineException extends CleverMapsException {

	public MachineException(String message, Throwable cause) {
		super(message, cause);
	}
}
