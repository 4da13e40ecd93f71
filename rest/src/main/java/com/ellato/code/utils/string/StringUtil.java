package com.ellato.code.utils.string;

/**
 * 字符串工具类
 * 
 */
public class StringUtil {

	/**
	 * 禁止实例化
	 */
	private StringUtil() {

	}

	/**
	 * 判断字符串是否为null或空串
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isNullOrEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
