/*
 * One parsed query condition, a mutable bean filled by setters.
 */
package com.ellato.code.rest.support;

/**
 * 查询过滤条件：字段名、操作符、值及字段的Java类型
 * 
 */
public class QueryFilter {

	private String fieldName;

	private String operator;

	/**
	 * The value stays text whatever the field's type; dataType, when set, names the Java type a
	 * caller can convert it to.
	 */
	private String value;

	// 字段的Java类型名，实体中找不到该字段时为null
	private String dataType;

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
}
