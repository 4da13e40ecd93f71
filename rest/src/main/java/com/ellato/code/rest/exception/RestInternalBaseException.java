/*
 * Common base for the REST exceptions shown here; it adds nothing and forwards message and cause
 * to PlatformRuntimeException, so catching it catches all three subclasses.
 */
package com.ellato.code.rest.exception;

import com.ellato.code.exception.PlatformRuntimeException;

/**
 *
 * 框架内部异常的基类
 *
 */
public class RestInternalBaseException extends PlatformRuntimeException {

	private static final long serialVersionUID = 1L;
	
	public RestInternalBaseException(){
	
	}

	public RestInternalBaseException(String msg, Throwable cause) {
		super(msg,cause);
	}

	public RestInternalBaseException(String msg) {
		super(msg);
	}
	
	public RestInternalBaseException(Throwable cause){
		super(cause);
	}

}
