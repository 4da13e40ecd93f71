/*
 * The private constructor leaves the two factories as the only way to build one: success carries a
 * value and a null hint, failure a hint and a null value. There are no setters, so a result cannot
 * change after creation.
 */
package com.ellato.code.rest.support;

/**
 * 处理结果的封装，每个响应都以此对象返回
 * 
 */
public class WrappedResult {

	// 是否成功
	private boolean successful;
	// 成功时的返回值
	private Object resultValue;
	// 失败时的提示信息
	private String resultHint;

	private WrappedResult(boolean successful, Object resultValue,
			String resultHint) {
		this.successful = successful;
		this.resultValue = resultValue;
		this.resultHint = resultHint;
	}

	/**
	 * 封装成功的结果
	 * 
	 * @param resultValue
	 *            返回值
	 * @return
	 */
	public static WrappedResult successWrapedResult(Object resultValue) {
		// A null value still gives a successful result.
		return new WrappedResult(true, resultValue, null);
	}

	/**
	 * 封装失败的结果
	 * 
	 * @param resultHint
	 *            失败信息
	 * @return
	 */
	public static WrappedResult failedWrappedResult(String resultHint) {
		return new WrappedResult(false, null, resultHint);
	}

	public boolean isSuccessful() {
		return successful;
	}

	public Object getResultValue() {
		return resultValue;
	}

	public String getResultHint() {
		return resultHint;
	}
}
