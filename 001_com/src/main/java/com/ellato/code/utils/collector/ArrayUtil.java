package com.ellato.code.utils.collector;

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
		for (T item : array) {
			if (item == null ? element == null : item.equals(element)) {
				return true;
			}
		}
		return false;
	}
}
