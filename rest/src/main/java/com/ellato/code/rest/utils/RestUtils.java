package com.ellato.code.rest.utils;

import com.ellato.code.rest.support.QueryFilter;
import com.ellato.code.rest.support.QueryResultObject;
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
 * REST框架的工标类,主要处理字符串转化为相应的Java实体
 * 
 * @see QueryResultObject
 * @see QueryFilter
 * 
 */
@SuppressWarnings("unchecked")
public class RestUtils {

	private static final String COLON_STRING = ":";

	private static final String COMMA_STRING = ",";

	private static final String KEY_STRING = "key";

	private static final String VALUE_STRING = "value";


	/**
	 * 查询结果封装
	 * 
	 * @param list
	 * @return
	 */
	public static QueryResultObject wrappQueryResult(List list, long recordCount) {
		QueryResultObject queryResult = new QueryResultObject();
		queryResult.setItemCount(recordCount);
		queryResult.setItems(list);
		return queryResult;
	}

	/**
	 * 查询结果封装
	 * 
	 * @param list
	 * @return
	 */
	public static QueryResultObject wrappQueryResult(List list) {
		// A count of 0 means no total was supplied.
		return wrappQueryResult(list, 0);
	}

	/**
	 * 封装merge方法的结果
	 * 
	 * @param obj
	 * @return
	 */
	public static QueryResultObject wrappQueryResult(Object obj) {
		// A null object gives an empty list rather than a list holding null.
		List list = new ArrayList();
		if (obj != null)
			list.add(obj);
		return wrappQueryResult(list, 0);
	}

	/**
	 * 根据过滤操作，过滤查询结果。<br>
	 * 过滤条件为定长的
	 * 
	 * @param filter
	 *            过滤条件
	 * @param operation
	 *            操作类型
	 * @return
	 */
	public static List<QueryFilter> transferFilter(String filter,
			String operation) {
		return transferFilter(filter, operation, null);
	}

	/**
	 * 根据过滤操作，过滤查询结果。<br>
	 * 过滤条件为定长的，各条件之间以&分隔
	 * 
	 * @param filter
	 *            过滤条件1=aaa&filter=bbb
	 * @param operation
	 *            操作类型1=
	 * @param clazz
	 *            对应的实体类
	 * @return
	 */
	public static List<QueryFilter> transferFilter(String filter,
			String operation, Class<?> clazz) {
		List<QueryFilter> list = new ArrayList<QueryFilter>();
		// An empty filter returns null, not an empty list; filter must not be null, or split
		// throws.
		if ("".equals(filter)) {
			return null;
		}
		String[] filters = filter.split("&");
		for (String value : filters) {
			QueryFilter queryFilter = getQueryFilter(value, operation, clazz);
			// One unparsable segment discards the whole result, so "A=1&B" returns null because
			// "B" has no operator.
			if (queryFilter == null) {
				return null;
			}
			list.add(queryFilter);
		}

		return list;
	}

	/**
	 * 转换成QueryFilter类型的对象<br>
	 * 解析formatString格式的字符串，解析系统中已配置的解析格式
	 * {@link com.ellato.code.rest.support.SqlOperateType}<br>
	 * 示例：CARD=123456&NAME=Mr
	 * 
	 * @param value
	 * @param operation
	 * @param clazz
	 * @return
	 */
	public static QueryFilter getQueryFilter(String value, String operation,
			Class<?> clazz) {
		QueryFilter queryFilter = null;
		if ("".equals(value)) {
			return null;
		}

		// Splits at the first occurrence only, so "A=b=c" gives field "A" and value "b=c". A word
		// operator such as "eq" counts only as a whole word, so "sequence eq 3" gives field
		// "sequence".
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

			// 由于页面上有可能经过UnicodeEncode了，所以需要解码过来
			try {
				// If decoding fails, the raw value is kept; a successful decode also turns "+"
				// into a space.
				filterValue = URLDecoder.decode(filterValue, "utf-8");// 处理value中有中文时，先转码，在转回来
			} catch (Exception e) {
			}
			queryFilter.setValue(filterValue);
			setDataType(clazz, queryFilter, fieldName);

		}
		return queryFilter;
	}

	/**
	 * 根据字段名称，获取字段类型
	 * 
	 * @param clazz
	 * @param queryFilter
	 * @param fieldName
	 */
	public static void setDataType(Class<?> clazz, QueryFilter queryFilter,
			String fieldName) {

		if (clazz == null) { // 清空方法会传过来null，要处理一下
			return;
		}
		Field field = null;
		try {
			// A dotted name walks field types, so "dept.name" is looked up in the type of field
			// dept; getDeclaredField ignores inherited fields.
			String[] fieldNames = fieldName.split("\\.");
			int length = fieldNames.length;
			Class classField = clazz;
			if (fieldNames.length > 1) {
				for (int i = 0; i < length - 1; i++) {
					field = classField.getDeclaredField(fieldNames[i]);
					classField = field.getType();
				}
				field = classField.getDeclaredField(fieldNames[length - 1]);
			} else {

				field = classField.getDeclaredField(fieldName);
			}

		} catch (Exception e) {

		}

		String type = null;
		if (field != null && field.getType() != null) {
			type = field.getType().getName();
		}
		// Only the data type is skipped here; the filter itself is still returned to the caller.
		if (StringUtil.isNullOrEmpty(type)) { // 如果其为空说明该字段不是该VO
														// 对应的列，则不加入
														// filters
			return;
		}
		queryFilter.setDataType(type);
	}

	/**
	 * 判断指定的list中是否包含指定对象
	 * 
	 * @param list
	 * @param t
	 * @return
	 */
	public static boolean contains(List<String> list, String t) {
		// A null element in list throws on equals; a null t simply returns false.
		for (String tt : list) {
			if (tt.equals(t))
				return true;
		}
		return false;
	}

	/**
	 * 判断list中是否包含t中的某个元素
	 * 
	 * @param list
	 * @param t
	 * @return
	 */
	public static boolean contains(List<String> list, String[] t) {
		for (String tt : list) {
			// Returns true on the first list element that ArrayUtil.contains finds in t.
			if (ArrayUtil.contains(t, tt))
				return true;
		}
		return false;
	}

	/**
	 * 去除map里面key对应值为null的项
	 * 
	 * @param map
	 *            原始Map
	 * @return 经过去null处理的Map对象
	 */
	public static Map removeNullValue(Map map) {
		// Builds a new HashMap, leaving the input unchanged; insertion order is not kept.
		Map newMap = new HashMap();
		Iterator i = map.entrySet().iterator();
		while (i.hasNext()) {
			Map.Entry entry = (Map.Entry) i.next();
			if (entry.getValue() != null) {
				newMap.put(entry.getKey(), entry.getValue());
			}
		}
		return newMap;
	}

}
