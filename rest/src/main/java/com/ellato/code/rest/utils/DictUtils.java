/*
 * Turns dictionary text into maps for filling combo boxes: translateFromFile splits text such as
 * "1:a,2:b" into one two-entry map per pair. Each entry is named with the caller's key and value
 * names, or "key" and "value" when those are blank.
 */
package com.ellato.code.rest.utils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 字典工具类，主要用于处理字典或常量数据
 * 
 */
public class DictUtils {
	private static final String COLON_STRING = ":";

	private static final String COMMA_STRING = ",";

	private static final String KEY_STRING = "key";

	private static final String VALUE_STRING = "value";

	/**
	 * 获取json格式的字典内容，用于ComboBox数据填充
	 * 
	 * @param dicData
	 *            格式如：1:a,2:b
	 * @param key
	 * @param value
	 * @return
	 */
	public static List<Map<String, String>> translateFromFile(String dicData,
			String key, String value) {
		List<Map<String, String>> retlist = new LinkedList<Map<String, String>>();
		String[] dicDatas = dicData.split(COMMA_STRING);
		for (int i = 0; i < dicDatas.length; i++) {
			String[] keyAndValue = dicDatas[i].split(COLON_STRING);
			// Pieces without exactly one colon, such as "3" or "4:c:d", are skipped silently;
			// "1:a,2:b" with blank names gives [{key=1,value=a},{key=2,value=b}].
			if (keyAndValue.length == 2) {
				Map<String, String> map = keyvalueToMap(key, value,
						keyAndValue[0], keyAndValue[1]);
				retlist.add(map);
			}
		}
		return retlist;
	}

	/**
	 * 获取字典key-value存放的Map
	 * 
	 * @param key
	 * @param value
	 * @param realkey
	 * @param realvalue
	 * @return
	 */
	public static Map<String, String> keyvalueToMap(String key, String value,
			String realkey, String realvalue) {
		// If key and value name the same string, the second put overwrites the first and the map
		// holds one entry.
		if (key == null || "".equals(key.trim())) {
			key = KEY_STRING;
		}
		if (value == null || "".equals(value.trim())) {
			value = VALUE_STRING;
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put(key, realkey);
		map.put(value, realvalue);
		return map;
	}
}
