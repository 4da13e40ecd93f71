package com.ellato.code.utils.string;

import com.ellato.code.utils.collector.ArrayUtil;

import org.springframework.util.StringUtils;

/**
 * 字符串数组工具类
 * 
 */
public class StringArrayUtils {

	/**
	 * 禁止实例化
	 */
	private StringArrayUtils() {

	}

	/**
	 * 去掉数组中每个元素的首尾空白
	 * 
	 * @param array
	 * @return 新数组
	 */
	public static String[] trim(String[] array) {
		return StringUtils.trimArrayElements(array);
	}

	/**
	 * 判断数组中是否包含指定字符串
	 * 
	 * @param array
	 * @param str
	 * @return
	 */
	public static boolean contains(String[] array, String str) {
		return ArrayUtil.contains(array, str);
	}
}
