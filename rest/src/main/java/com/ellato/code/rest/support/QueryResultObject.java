/*
 * Result of a query or list request: a total record count, the item list, and dictionary entries
 * that the add methods append to, returning this so calls can be chained.
 */
package com.ellato.code.rest.support;

import java.util.ArrayList;
import java.util.List;

/**
 * QueryResultObject.java 查询、列表结果对象
 * 
 */
public class QueryResultObject {

	private long itemCount = 0; // 记录总数

	private List items;

	private List<DicItems> dicts = new ArrayList<DicItems>();

	public List<DicItems> getDicts() {
	    return dicts;
	}

	/**
	 * Appends instead of replacing, so calling it twice keeps both lists' entries; a null argument
	 * throws from addAll.
	 */
	public void setDicts(List<DicItems> dicts) {
	    this.dicts.addAll(dicts);
	}

	/** 记录总数 */
	public long getItemCount() {
		return itemCount;
	}

	/** 记录总数 */
	public void setItemCount(long itemCount) {

		this.itemCount = itemCount;
	}

	/** 结果数据集 */
	public List getItems() {

		return items;
	}

	/** 结果数据集 */
	public void setItems(List items) {

		this.items = items;
	}

	/***
	 * 封装单个对象
	 */
	public void setFormItems(Object o) {

		// Replaces items with a new one-element list, so getItems returns a list of size one even
		// when o is null.
		List items = new ArrayList();
		items.add(o);
		this.items = items;
	}

	public QueryResultObject addDicItems(DicItems dicItems) {
	    
	    dicts.add(dicItems);
	    return this;
	}
	
	public QueryResultObject addDicItems(List<DicItems> dicItems) {
	    
	    dicts.addAll(dicItems);
	    return this;
	}
}
