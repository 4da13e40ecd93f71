package com.ellato.code.utils.collector;

import org.springframework.util.ObjectUtils;

/**
 * 数组工具类
 * 
 */
public class ArrayUtil {

	/**
	 * 禁止实例化
	 */
	private ArrayUtil() {

	}

	/**
	 * 判断数组中是否包含指定元素（以equals比较）
	 * 
	 * @param array
	 * @param element
	 * @return
	 */
	public static <T> boolean contains(T[] array, T element) {
		return ObjectUtils.containsElement(array, element);
	}
}
