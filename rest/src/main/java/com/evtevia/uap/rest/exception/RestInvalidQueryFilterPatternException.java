package com.evtevia.uap.rest.exception;

/**
 * 查询操作参数不合规异常
 *
 */
public class RestInvalidQueryFilterPatternException
		extends RestInternalBaseException {

	/**
	 * 序列化ID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 默认构造函数
	 */
	public RestInvalidQueryFilterPatternException() {
	}

	/**
	 * 构造函数
	 * @param msg 异常消息
	 * @param cause 异常根源
	 */
	public RestInvalidQueryFilterPatternException(String msg, Throwable cause) {
		// Forwards both message and cause; the class exists so query-filter problems can be caught
		// apart from other RestInternalBaseException failures.
		super(msg, cause);
	}

	/**
	 * 构造函数
	 * @param msg 异常消息
	 */
	public RestInvalidQueryFilterPatternException(String msg) {
		super(msg);
	}

	/**
	 * 构造函数
	 * @param cause 异常根源
	 */
	public RestInvalidQueryFilterPatternException(Throwable cause) {
		super(cause);
	}
}
