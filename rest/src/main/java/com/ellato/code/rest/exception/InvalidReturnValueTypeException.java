/*
 * Exception for an illegal return value type; it adds no fields, and its four constructors only
 * pass message and cause on to RestInternalBaseException.
 */
package com.ellato.code.rest.exception;

/**
 * 返回类型非法时引发的异常
 *
 */
public class InvalidReturnValueTypeException extends RestInternalBaseException {

	private static final long serialVersionUID = 8980427537067672665L;
	
	public InvalidReturnValueTypeException(){
		
	}
	
	public InvalidReturnValueTypeException(String message,Throwable cause){
		super(message,cause);
		
	}

	public InvalidReturnValueTypeException(String message) {
		
		super(message);
		
	}
	
	public InvalidReturnValueTypeException(Throwable cause) {
		super(cause);
	}


}
