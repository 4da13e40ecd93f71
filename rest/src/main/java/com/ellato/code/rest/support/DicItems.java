/*
 * A mutable holder pairing one field name with its dictionary entries, attached to a query result.
 */
package com.ellato.code.rest.support;

import java.util.List;
import java.util.Map;

/**
 * 查询结果“相关参照”的字典项：一个字段的字典
 * 
 * @see com.ellato.code.rest.utils.DictUtils#translateFromFile(String, String, String)
 */
public class DicItems {

	// 字段名
	private String name;

	// 字典值，形如[{key=1, value=a}, {key=2, value=b}]
	private List<Map<String, String>> values;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<Map<String, String>> getValues() {
		return values;
	}

	/**
	 * The list is stored as given, so later changes to it show through.
	 */
	public void setValues(List<Map<String, String>> values) {
		this.values = values;
	}
}
