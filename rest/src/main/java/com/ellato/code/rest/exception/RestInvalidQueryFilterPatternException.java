/*
 * Exception for a page request whose filter parameter has an invalid pattern; it keeps no state
 * and forwards message and cause to RestInternalBaseException, so catching the base type also
 * catches it.
 */
package com.ellato.code.rest.exception;

/**
 * 页面请求的过滤参数不合法时引发的异常
 * @see com.ellato.code.rest.support.QueryFilter
 * **/
public class RestInvalidQueryFilterPatternException extends RestInternalBaseException {

	private static final long serialVersionUID = 1L;
	
	public RestInvalidQueryFilterPatternException(){
	
	}

	public RestInvalidQueryFilterPatternException(String msg, Throwable cause) {
		super(msg,cause);
	}

	public RestInvalidQueryFilterPatternException(String msg) {
		super(msg);
	}
	
	public RestInvalidQueryFilterPatternException(Throwable cause){
		super(cause);
	}
}
