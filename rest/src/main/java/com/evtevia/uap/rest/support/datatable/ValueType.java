package com.evtevia.uap.rest.support.datatable;

/**
 * 值类型枚举
 *
 */
public enum ValueType {
	/**
	 * 布尔类型
	 */
	BOOLEAN,

	/**
	 * 数值类型
	 */
	NUMBER,

	/**
	 * 文本类型
	 */
	TEXT,

	/**
	 * 日期类型
	 */
	DATE,

	/**
	 * 时间类型
	 */
	TIMEOFDAY,

	/**
	 * 日期时间类型
	 */
	DATETIME,

	/**
	 * 字符串类型
	 */
	STRING
}
