/*
 * A RuntimeException subclass whose constructors pass message and cause straight to the
 * superclass, adding no state.
 */
package com.ellato.code.exception;

/**
 * 可嵌套的运行时异常，PlatformRuntimeException的父类.
 * 
 */
public class NestableRuntimeException extends RuntimeException {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after recompiling.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 构造函数
	 */
	public NestableRuntimeException() {

	}

	/**
	 * 构造函数
	 */
	public NestableRuntimeException(final String msg) {
		super(msg);
	}

	/**
	 * 构造函数
	 */
	public NestableRuntimeException(final Throwable cause) {
		super(cause);
	}

	/**
	 * 构造函数
	 */
	public NestableRuntimeException(final String msg, final Throwable cause) {
		super(msg, cause);
	}

}
