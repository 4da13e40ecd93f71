package com.evtevia.uap.rest.utils;

import com.ellato.code.rest.support.QueryFilter;
import com.evtevia.uap.rest.support.QueryResultObject;
import com.ellato.code.utils.collector.ArrayUtil;
import com.ellato.code.utils.string.StringUtil;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * REST资源公共工具类。
 * 
 */
public class RestUtils {
	/**
	 * 冒号字符串
	 */
	private static final String COLON_STRING = ":";
	/**
	 * 逗号字符串
	 */
	private static final String COMMA_STRING = ",";
	/**
	 * 键字符串
	 */
	private static final String KEY_STRING = "key";
	/**
	 * 值字符串
	 */
	private static final String VALUE_STRING = "value";

	/**
	 * 将后台查询的的结果集转换为适合返回到前台的结构
	 * @param list 后台查询的结果集
	 * @param recordCount 总记录数
	 * @return 查询结果对象
	 */
	public static QueryResultObject wrappQueryResult(List list, long recordCount) {
		QueryResultObject queryResult = new QueryResultObject();
		queryResult.setItemCount(recordCount);
		queryResult.setItems(list);
		return queryResult;
	}
	
	/**
	 * 将后台查询的的结果集转换为适合返回到前台的结构
	 * @param list 后台查询的结果集
	 * @return 查询结果对象
	 */
	public static QueryResultObject wrappQueryResult(List list) {
		// Item count is 0 here, not the list size; callers wanting a total must use the
		// two-argument form.
		return wrappQueryResult(list, 0l);
	}
	
	/**
	 * 将一个对象转换为适合返回到前台的结构的QueryResultObject对象
	 * 
	 * @param o 后台查询的的结果对象
	 * @return 查询结果对象
	 */
	public static QueryResultObject wrappQueryResult(Object o) {
		List list = new ArrayList();
		// A null object yields an empty item list rather than a list holding null.
		if(o!=null){
			list.add(o);
		}
		return wrappQueryResult(list,0l);
	}

	/**
	 * 根据contains、eq等条件过滤
	 * @param filter 过滤条件
	 * @param operation 操作符
	 * @return 查询过滤器对象列表
	 */
	public static List<QueryFilter> transferFilter(String filter, String operation) {
		return transferFilter(filter, operation, null);
	}
	
	/**
	 * 根据contains、eq等条件过滤
	 * @param filter 过滤条件
	 * @param operation 操作符
	 * @param clazz 对象类型
	 * @return 查询过滤器对象列表
	 */
	public static List<QueryFilter> transferFilter(String filter, String operation, Class<?> clazz) {
		List<QueryFilter> list = new ArrayList<QueryFilter>();
		// An empty filter gives null, not an empty list.
		if ("".equals(filter)) {
			return null;
		}
		// Conditions are joined by '&', e.g. "name contains ab&age eq 3" gives two filters; if any
		// part lacks the operator, the whole result is null.
		String strs[] = filter.split("&");
		for (String value : strs) {
			QueryFilter queryFilter = getQueryFilter(value, operation, clazz);
			if (queryFilter != null) {
				list.add(queryFilter);
			}else{
				return null;
			}
		}
		return list;
	}
	
	/**
	 * 根据contains、eq等条件过滤
	 * @param value 过滤条件值
	 * @param operation 操作符
	 * @param clazz 对象类型
	 * @return 查询过滤器对象
	 */
	public static QueryFilter getQueryFilter(String value, String operation, Class<?> clazz) {
		QueryFilter queryFilter;
		if ("".equals(value)) {
			return null;
		}
		// Only the first occurrence splits: with operation "eq", "age eq 3" gives field "age" and
		// value "3" after trimming. A word operator counts only as a whole word, so "sequence eq 3"
		// gives field "sequence".
		String bound = operation.matches("\\w.*") ? "\\b" : "";
		Matcher matcher = Pattern.compile(bound + Pattern.quote(operation) + bound).matcher(value);
		int index = matcher.find() ? matcher.start() : -1;
		if (index != -1) {
			queryFilter = new QueryFilter();
			String fieldName = value.substring(0, index).trim();
			queryFilter.setFieldName(fieldName);
			queryFilter.setOperator(operation);
			String filterValue = value.substring(index + operation.length())
					.trim();
			try {
				// Undecodable values are kept as received; decoding also turns '+' into a space.
				filterValue = URLDecoder.decode(filterValue, "utf-8");
			} catch (Exception e) {
				// SKIP
			}
			queryFilter.setValue(filterValue);
			setDataType(clazz, queryFilter, fieldName);
			return queryFilter;
		}
		return null;
	}

	/**
	 * 设置Value的的数据类型
	 * @param clazz 数据vo
	 * @param queryFilter 查询过滤对象
	 * @param fieldName 设置数据类型的字段
	 */
	public static void setDataType(Class<?> clazz, QueryFilter queryFilter,
			String fieldName) {
		if (clazz != null) {
			Field field = null;
			try {
				// Dotted names walk nested types, e.g. "dept.name" reads field name on the type of
				// field dept; only fields declared directly on each class are found.
				String fieldNames[] = fieldName.split("\\.");
				int length = fieldNames.length;
				Class classField = clazz;
				if(fieldNames.length > 1){
					for (int i = 0; i < length - 1; i++) {
						field = classField.getDeclaredField(fieldNames[i]);
						classField = field.getType();
					}
					field = classField.getDeclaredField(fieldNames[length - 1]);
				}else{
					field = classField.getDeclaredField(fieldName);
				}
			} catch (Exception e) {
				// SKIP
			}
			String type = null;
			if (field != null && field.getType() != null) {
				type = field.getType().getName();
			}
			// If any lookup fails, dataType is left untouched.
			if(StringUtil.isNullOrEmpty(type)){
				return;
			}
			queryFilter.setDataType(type);
		}
	}

	/**
	 * 判断是否包含某字符
	 * @param list 被比较的字符串列表
	 * @param t 被比较的字符串
	 * @return 被比较的字符串在列表中
	 */
	public static boolean contains(List<String> list,String t) {
		for(String tt: list) {
			if(tt.equals(t)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 判断是否包含某字符
	 * @param list 被比较的字符串列表
	 * @param t 被比较的字符串数组
	 * @return 列表中有字符串在数组中
	 */
	public static boolean contains(List<String> list,String[] t) {
		for(String tt: list) {
			if(ArrayUtil.contains(t, tt)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 去掉value是null的键值对
	 * @param map 键值对map
	 * @return 新键值对map
	 */
	public static Map removeNullValue(Map map){
		// Builds a new HashMap; the input map is not modified.
		Map newMap = new HashMap();
		for(Iterator iter = map.entrySet().iterator();iter.hasNext();){
			Map.Entry entry = (Map.Entry)iter.next();
			if(entry.getValue() != null){
				newMap.put(entry.getKey(), entry.getValue());
			}
		}
		return newMap;
	}
}
