package com.evtevia.uap.rest.support;

import com.ellato.code.rest.support.DicItems;

import java.util.ArrayList;
import java.util.List;

/**
 * REST资源后台查询结果对象的封装
 *
 */
public class QueryResultObject {
	/**
	 * 查询结果的总记录数
	 */
	private long itemCount = 0;
	/**
	 * 查询结果记录列表
	 */
	private List items;

	/**
	 * 查询结果“相关参照”字典项列表
	 */
	private List<DicItems> dicts = new ArrayList<DicItems>();
	
	public List<DicItems> getDicts() {
		return dicts;
	}

	/**
	 * Appends rather than replaces: earlier dictionary items stay, and the passed list itself is
	 * not kept.
	 */
	public void setDicts(List<DicItems> dicts) {
		this.dicts.addAll(dicts);
	}

	/**
	 * 获取查询结果的总记录数
	 * @return 总记录数
	 */
	public long getItemCount() {
		return itemCount;
	}

	/**
	 * 设置查询结果的总记录数
	 * @param itemCount 总记录数
	 */
	public void setItemCount(long itemCount) {
		this.itemCount = itemCount;
	}

	/**
	 * 获取查询结果记录列表
	 * @return 查询结果记录列表
	 */
	public List getItems() {
		return items;
	}

	/**
	 * 设置查询结果记录列表
	 * @param items 查询结果记录列表
	 */
	public void setItems(List items) {
		this.items = items;
	}
	
	/**
	 * 设置单一对象至查询结果记录列表
	 * @param o 单一结果对象
	 */
	public void setFormItems(Object o) {
		// Replaces items with a fresh one-element list; a null argument gives a list holding null.
		List items = new ArrayList();
		items.add(o);
		this.items = items;
	}
	
	/**
	 * 增加查询结果“相关参照”字典项至列表中
	 * @param dicItems 结果“相关参照”字典项
	 * @return 查询结果对象本身
	 */
	public QueryResultObject addDicItems(DicItems dicItems) {
		// Returns this so several addDicItems calls can be chained.
		this.dicts.add(dicItems);
		return this;
	}

	/**
	 * 增加一组查询结果“相关参照”字典项至列表中
	 * @param dicItems 结果“相关参照”字典项列表
	 * @return 查询结果对象本身
	 */
	public QueryResultObject addDicItems(List<DicItems> dicItems) {
		this.dicts.addAll(dicItems);
		return this;
	}
}
