/*
 * Runtime exception for platform errors; each constructor hands its message and cause to the
 * parent class, and getMessage never returns null.
 */
package com.ellato.code.exception;

/**
 * 平台运行时异常.
 * 
 */
public class PlatformRuntimeException extends NestableRuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * 构造函数
	 */
	public PlatformRuntimeException() {

	}

	/**
	 * 构造函数
	 */
	public PlatformRuntimeException(final String msg) {
		super(msg);
	}

	/**
	 * 构造函数
	 */
	public PlatformRuntimeException(final Throwable cause) {
		super(cause);
	}

	/**
	 * 构造函数
	 */
	public PlatformRuntimeException(final String msg, final Throwable cause) {
		super(msg, cause);
	}

	/**
	 * 获取本异常本身的描述
	 */
	@Override
	public String getMessage() {
		String message = super.getMessage();

		// A null parent message becomes an empty string, so callers need no null check.
		if ((message == null) || "".equals(message)) {
			message = "";
		}
		return message;
	}

}
