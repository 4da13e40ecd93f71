/*
 * Unchecked exception for an invalid return value type; its constructors pass message and cause up
 * to RestInternalBaseException.
 */
package com.evtevia.uap.rest.exception;

/**
 * 无效返回类型异常。
 *
 */
public class InvalidReturnValueTypeException extends RestInternalBaseException {
	/**
	 * 序列化ID
	 */
	private static final long serialVersionUID = 8980427537067672665L;

    /**
     * The no-argument form carries neither a message nor a cause.
     */
    public InvalidReturnValueTypeException() {
    }

    public InvalidReturnValueTypeException(String message, Throwable cause) {
        super(message, cause);
    }

    public InvalidReturnValueTypeException(String message) {
        super(message);
    }

    public InvalidReturnValueTypeException(Throwable cause) {
        super(cause);
    }
}
