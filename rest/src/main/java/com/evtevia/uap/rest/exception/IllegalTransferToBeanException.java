package com.evtevia.uap.rest.exception;

/**
 * JavaBean不合法异常-平台基础的非受检异常
 *
 */
public class IllegalTransferToBeanException
		extends RestInternalBaseException {
	/**
	 * 序列化ID
	 */
	private static final long serialVersionUID = 5179928022599024507L;

	/**
	 * 默认构造函数
	 */
	public IllegalTransferToBeanException() {
	}

	/**
	 * 构造函数
	 * @param msg 异常消息
	 * @param cause 异常根源
	 */
	public IllegalTransferToBeanException(String msg, Throwable cause) {
		// Message and cause are handed to RestInternalBaseException unchanged; this class adds no
		// state of its own.
		super(msg, cause);
	}

	/**
	 * 构造函数
	 * @param msg 异常消息
	 */
	public IllegalTransferToBeanException(String msg) {
		super(msg);
	}

	/**
	 * 构造函数
	 * @param cause 异常根源
	 */
	public IllegalTransferToBeanException(Throwable cause) {
		super(cause);
	}
}
