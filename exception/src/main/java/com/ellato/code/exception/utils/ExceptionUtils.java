package com.ellato.code.exception.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 异常工具类.
 * 
 */
public class ExceptionUtils {

	/**
	 * 禁止实例化
	 */
	private ExceptionUtils() {

	}

	/**
	 * 获取异常的完整堆栈信息，包括各层原因
	 * 
	 * @param throwable
	 *            异常
	 * @return 堆栈信息
	 */
	public static String getFullStackTrace(Throwable throwable) {
		StringWriter writer = new StringWriter();
		// printStackTrace writes the "Caused by:" chain as well.
		throwable.printStackTrace(new PrintWriter(writer, true));
		return writer.toString();
	}

}
