/*
 * Holds IDs in two forms, a plain array and a key split on ";"; a request may fill either, both or
 * neither.
 */
package com.ellato.code.rest.support;

/**
 * 以request-body方式接收的ID请求对象
 * 
 */
public class IDRequestObject {

	// 数组形式的ID
	private String[] ids;
	// 以";"分隔的主键拆分后的数组
	private String[] primarykey;

	public String[] getIds() {
		return ids;
	}

	public void setIds(String[] ids) {
		this.ids = ids;
	}

	public String[] getPrimarykey() {
		return primarykey;
	}

	public void setPrimarykey(String[] primarykey) {
		this.primarykey = primarykey;
	}
}
