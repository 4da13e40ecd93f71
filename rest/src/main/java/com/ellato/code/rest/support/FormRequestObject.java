/*
 * Generic holder for a form request: a list of items of type T, a list of dictionary entries, an
 * item count, a result hint and a parent ID, all set and read through plain accessors.
 */
package com.ellato.code.rest.support;

import java.util.ArrayList;
import java.util.List;

/**
 * 表单数 请求
 * 
 */
public class FormRequestObject<T> {

	private List<T> items;
	private List<? extends Object> dicts;
	private int itemCount;
	private String resultHint;
	private String parentID;

	/**
	 * Starts with empty lists and a zero count, so the getters return no null until a setter
	 * stores one; itemCount is not tied to items.size() and must be set on its own.
	 */
	public FormRequestObject() {

		itemCount = 0;
		items = new ArrayList<T>();
		dicts = new ArrayList<Object>();
	}

	public int getItemCount() {

		return itemCount;
	}

	public String getParentID() {

		return parentID;
	}

	public void setParentID(String parentID) {

		this.parentID = parentID;
	}

	public String getResultHint() {

		return resultHint;
	}

	public void setResultHint(String resultHint) {

		this.resultHint = resultHint;
	}

	public void setItemCount(int itemCount) {

		this.itemCount = itemCount;
	}

	public List<T> getItems() {

		return items;
	}

	public void setItems(List<T> items) {

		this.items = items;
	}

	public List<? extends Object> getDicts() {

		return dicts;
	}

	public void setDicts(List<? extends Object> dicts) {

		this.dicts = dicts;
	}
}
