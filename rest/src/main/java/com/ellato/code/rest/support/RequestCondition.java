package com.ellato.code.rest.support;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.ellato.code.rest.utils.RestUtils;
import com.ellato.code.utils.json.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 请求条件对象<br>
 * 包含分页 过滤 排序
 * 
 */
public class RequestCondition {

	// 过滤条件
	private Object filter; // 其结构为[{field:'',type:'0',value1:'',value2:''}]
							// 是单个或一个数组

	// 排序
	private String sorter;
	// 当前页
	private Integer pageIndex;
	// 每页显示条数
	private Integer pageSize;
	/**
	 * page and rows mirror pageIndex and pageSize; every setter of either pair writes both fields
	 * so they stay equal.
	 */
	private Integer page;
	private Integer rows;
	// 列
	private String columns;
	private String parentID;

	public RequestCondition(){

	}

	
	/**
	 * 
	 * @param filter 
	 * @param pageSize 每页显示条数
	 * @param pageIndex  当前页
	 * @throws IOException 
	 * @throws JsonMappingException 
	 * @throws JsonGenerationException 
	 */
	public RequestCondition(Object filter,int pageSize,int pageIndex) throws JsonGenerationException, JsonMappingException, IOException{
		// Parameter order is pageSize before pageIndex; the setters fill both naming pairs.
		this.setPage(pageIndex);
		this.setRows(pageSize);
		if(filter!=null){
			// Stored as the list that JSONToList returns; getQueryFilter reads each item's field and
			// value1.
			this.filter = JsonUtils.JSONToList(filter);
		}
	}
	
	public RequestCondition(Object filter,int pageSize,int pageIndex,String sorter) throws JsonGenerationException, JsonMappingException, IOException {
		this(filter,pageSize,pageIndex);
		this.sorter = sorter;
	}

	public String getParentID() {

		return parentID;
	}

	public void setParentID(String parentID) {

		this.parentID = parentID;
	}

	public Object getFilter() {

		return filter;
	}

	public void setFilter(Object filter) {

		// Stored as is; getQueryFilter parses a String in the form "A=1&B=2", and a list or map in
		// the form [{field:'A',value1:'1'}].
		this.filter = filter;
	}

	public String getSorter() {

		return sorter;
	}

	public void setSorter(String sorter) {

		this.sorter = sorter;
	}

	/**
	 * 当前页
	 * @return
	 */
	public Integer getPageIndex() {

		return pageIndex;
	}

	/**
	 * 当前页
	 * @param pageIndex
	 */
	public void setPageIndex(Integer pageIndex) {

		this.pageIndex = pageIndex;
		this.page= pageIndex;
	}
	
	/**
	 * 每页显示条数
	 * @return
	 */
	public Integer getPageSize() {

		return pageSize;
	}

	/**
	 * 每页显示条数
	 * @param pageSize
	 */
	public void setPageSize(Integer pageSize) {

		this.pageSize = pageSize;
		this.rows= pageSize;
	}

	public String getColumns() {

		return columns;
	}

	public void setColumns(String columns) {

		this.columns = columns;
	}
	

	/**
	 * 根据实体类型，转义Java类型
	 * 
	 * @param clazz
	 * @return
	 */
	public List<QueryFilter> getQueryFilter(Class<?> clazz) {
		return getQueryFilter(clazz, null);
	}
	
	/**
	 * 根据实体类型,操作方式，转义相应Java类型
	 * 
	 * @param clazz
	 * @param operation
	 * @return
	 */
	public List<QueryFilter> getQueryFilter(Class<?> clazz, String operation) {
		// Returns null, not an empty list, when no filter is set; a null operation defaults to
		// "=".
		List<QueryFilter> list = null;
		if(this.filter!=null){
			if(operation==null){
				operation="=";
			}
			list = (filter instanceof String) ? RestUtils.transferFilter(transferFilter(), operation, clazz)
					: itemFilters(clazz, operation);
		}
		return list;
	}

	
	/**
	 * 获取字符串类型的QueryFilter
	 * 
	 * @return
	 */
	public List<QueryFilter> getQueryFilter() {
		List<QueryFilter> list = null;
		if(this.filter!=null){
			// No entity class is passed, so the filters get no data type.
			list = (filter instanceof String) ? RestUtils.transferFilter(transferFilter(), "=")
					: itemFilters(null, "=");
		}
		
		return list;
	}

	// 只处理字符串形式的过滤条件，其他类型返回空串
	private String transferFilter() {
		// getQueryFilter calls this for a String filter only; list and map filters go to itemFilters.
		if (filter instanceof String) {
			return (String) filter;
		}
		return "";
	}

	/**
	 * 列表或单个对象形式的过滤条件[{field:'',type:'0',value1:''}]，每项的field与value1组成一个
	 * QueryFilter，操作符为operation；有一项不是对象时返回null
	 */
	private List<QueryFilter> itemFilters(Class<?> clazz, String operation) {
		List<?> items = (filter instanceof List) ? (List<?>) filter : Collections.singletonList(filter);
		List<QueryFilter> list = new ArrayList<QueryFilter>();
		for (Object item : items) {
			if (!(item instanceof Map)) {
				return null;
			}
			QueryFilter queryFilter = new QueryFilter();
			queryFilter.setFieldName(Objects.toString(((Map<?, ?>) item).get("field"), null));
			queryFilter.setOperator(operation);
			queryFilter.setValue(Objects.toString(((Map<?, ?>) item).get("value1"), null));
			RestUtils.setDataType(clazz, queryFilter, queryFilter.getFieldName());
			list.add(queryFilter);
		}
		return list;
	}

	public Integer getPage() {
		return page;
	}


	public void setPage(Integer page) {
		this.pageIndex=page;
		this.page = page;
	}


	public Integer getRows() {
		return rows;
	}


	public void setRows(Integer rows) {
		this.pageSize=rows;
		this.rows = rows;
	}
	
}
