package com.ellato.code.rest.support.datatable;

/**
 * 数据类型
 * 
 */
public enum ValueType {
	/**
	 * a boolean value (true or false).
	 */
	BOOLEAN,
	/**
	 * a numerical value (floating point).
	 */
	NUMBER,
	/**
	 * a string value.
	 */
	TEXT,

	/**
	 * a date value (year, month, day)
	 */
	DATE,
	/**
	 * a time of day value (hours, minutes, seconds, milliseconds).
	 */
	TIMEOFDAY,
	/**
	 * a date and time combination value (year, month, day, hours, minutes,
	 * seconds, milliseconds).
	 */
	DATETIME,
	/**
	 * 字符串，与TEXT一样
	 */
	STRING;
}
