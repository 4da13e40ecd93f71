/*
 * Filter operators, each pairing a string key from "0" to "7" with a name such as "equal" or
 * "like"; both are fixed per constant and read through getters.
 */
package com.ellato.code.rest.support;

/**
 * 定义增删改SQL类型 解决 : ==》要等同于 "="; 空 ==》要等同于 空字符串; 使之与页面统一
 * 
 */
public enum SqlOperateType {
	eq("0", "equal"), ge("1", "ge"), geAndeq("2", "geAndeq"), le("3", "le"), leAndeg(
			"4", "leAndeg"), like("5", "like"), between("6", "between"), noteq(
			"7", "notequal");

	private String key;

	private String value;

	private SqlOperateType(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

}
