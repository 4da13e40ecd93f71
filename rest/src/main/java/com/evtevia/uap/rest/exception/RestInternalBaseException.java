package com.evtevia.uap.rest.exception;

import com.ellato.code.exception.PlatformRuntimeException;

/**
 * REST传递数据时异常类
 *
 */
public class RestInternalBaseException extends PlatformRuntimeException {

	/**
	 * 序列化ID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * REST传递数据时异常类
	 */
	public RestInternalBaseException() {
	}

	/**
	 * REST传递数据时异常类
	 * @param msg 错误消息
	 * @param cause 异常根源
	 */
	public RestInternalBaseException(String msg, Throwable cause) {
		// Shared parent of the REST exceptions in this package; every constructor forwards to
		// PlatformRuntimeException, so callers can catch this one type.
		super(msg, cause);
	}

	/**
	 * REST传递数据时异常类
	 * @param msg 错误消息
	 */
	public RestInternalBaseException(String msg) {
		super(msg);
	}

	/**
	 * REST传递数据时异常类
	 * @param cause 异常根源
	 */
	public RestInternalBaseException(Throwable cause) {
		super(cause);
	}
}
