/*
 * Checks how filter strings and JSON filter items become QueryFilter lists through both packages'
 * RestUtils and through RequestCondition, how query results are wrapped with a count and
 * dictionary items, and how DictUtils parses a key:value dictionary string. The filters helper
 * runs one string through all three paths, so every assertion inside those loops has to hold for
 * each path.
 */
package com.ellato.code.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ellato.code.rest.support.DicItems;
import com.ellato.code.rest.support.QueryFilter;
import com.ellato.code.rest.support.RequestCondition;
import com.ellato.code.rest.utils.DictUtils;
import com.ellato.code.rest.utils.RestUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class RestUtilsTest {

	/**
	 * Builds a RequestCondition that holds only a filter, which may be a string or a map, so
	 * getQueryFilter can be tried without paging values.
	 */
	private static RequestCondition condition(Object filter) {
		RequestCondition condition = new RequestCondition();
		condition.setFilter(filter);
		return condition;
	}

	/** Both RestUtils, and RequestCondition, on one filter string. */
	private static List<List<QueryFilter>> filters(String filter) {
		return Arrays.asList(RestUtils.transferFilter(filter, "=", UserVO.class),
				com.evtevia.uap.rest.utils.RestUtils.transferFilter(filter, "=", UserVO.class),
				condition(filter).getQueryFilter(UserVO.class));
	}

	@Test
	public void filterStringGivesDecodedTypedFilters() {
		// Each '&'-separated pair is split at '=' and its value URL-decoded, so Mr%20X becomes Mr
		// X; the data type comes from the named UserVO field, and the dotted path dept.code
		// follows the nested Dept to its Long field.
		for (List<QueryFilter> list : filters("CARD=123456&NAME=Mr%20X&dept.code=7")) {
			assertEquals(3, list.size());
			assertEquals("CARD", list.get(0).getFieldName());
			assertEquals("=", list.get(0).getOperator());
			assertEquals("123456", list.get(0).getValue());
			assertEquals("java.lang.String", list.get(0).getDataType());
			assertEquals("Mr X", list.get(1).getValue());
			assertEquals("java.lang.Long", list.get(2).getDataType());
		}
	}

	@Test
	public void emptyOrMalformedFilterGivesNull() {
		// An empty string and a pair without '=' (NAME) both give null rather than a partial list,
		// so a single bad pair drops the whole filter.
		for (String filter : new String[] { "", "CARD=1&NAME" }) {
			for (List<QueryFilter> list : filters(filter)) {
				assertNull(list);
			}
		}
	}

	@Test
	public void wordOperatorSplitsOnlyAtAWord() {
		// "sequence" contains the letters eq, so the word operator must split only at the separate
		// word, leaving sequence as the field and 3 as the value; this two-argument form takes no
		// class.
		for (List<QueryFilter> list : Arrays.asList(RestUtils.transferFilter("sequence eq 3", "eq"),
				com.evtevia.uap.rest.utils.RestUtils.transferFilter("sequence eq 3", "eq"))) {
			assertEquals("sequence", list.get(0).getFieldName());
			assertEquals("3", list.get(0).getValue());
		}
	}

	@Test
	public void jsonFilterItemsGiveFilters() throws Exception {
		// The constructor takes the filter, then rows 10, then page index 2; the JSON item's type
		// '0' becomes the '=' operator, value1 becomes the value, and the data type again comes
		// from UserVO's CARD field.
		RequestCondition condition = new RequestCondition("[{field:'CARD',type:'0',value1:'1'}]", 10, 2);
		assertEquals(Integer.valueOf(2), condition.getPageIndex());
		assertEquals(Integer.valueOf(10), condition.getRows());
		QueryFilter filter = condition.getQueryFilter(UserVO.class).get(0);
		assertEquals("CARD", filter.getFieldName());
		assertEquals("=", filter.getOperator());
		assertEquals("1", filter.getValue());
		assertEquals("java.lang.String", filter.getDataType());
		Map<String, Object> item = new HashMap<String, Object>();
		item.put("field", "NAME");
		item.put("value1", "Tom");
		// A map with field and value1 also works as a filter item, and getQueryFilter without a
		// class still yields its value.
		assertEquals("Tom", condition(item).getQueryFilter().get(0).getValue());
	}

	@Test
	public void wrappingQueryResults() {
		List<String> list = Arrays.asList("a", "b");
		// With a count, the wrapper keeps the given list itself as items and reports the count
		// passed in, 5, not the list's size of 2.
		assertEquals(5, RestUtils.wrappQueryResult(list, 5).getItemCount());
		assertSame(list, RestUtils.wrappQueryResult(list, 5).getItems());
		// A single object is wrapped as a one-item list, and null gives an empty list rather than
		// null.
		assertEquals(Collections.singletonList("x"), RestUtils.wrappQueryResult((Object) "x").getItems());
		assertTrue(RestUtils.wrappQueryResult((Object) null).getItems().isEmpty());
		assertEquals(5, com.evtevia.uap.rest.utils.RestUtils.wrappQueryResult(list, 5).getItemCount());
		assertEquals(Collections.singletonList("x"),
				com.evtevia.uap.rest.utils.RestUtils.wrappQueryResult((Object) "x").getItems());
		assertTrue(com.evtevia.uap.rest.utils.RestUtils.wrappQueryResult((Object) null).getItems().isEmpty());

		List<DicItems> two = Arrays.asList(new DicItems(), new DicItems());
		// addDicItems adds one item and setDicts then adds the two, and the second setDicts adds
		// two more, so 1 + 2 + 2 = 5; setDicts appends rather than replacing.
		com.ellato.code.rest.support.QueryResultObject result = RestUtils.wrappQueryResult(list);
		result.addDicItems(new DicItems()).setDicts(two);
		result.setDicts(two);
		assertEquals(5, result.getDicts().size());
		// The older QueryResultObject's addDicItems takes a whole list, so two from it plus two
		// from setDicts gives 4.
		com.evtevia.uap.rest.support.QueryResultObject old = new com.evtevia.uap.rest.support.QueryResultObject();
		old.addDicItems(two).setDicts(two);
		assertEquals(4, old.getDicts().size());
	}

	@Test
	public void dictionarySkipsMalformedEntriesAndDefaultsNames() {
		Map<String, String> first = new HashMap<String, String>();
		first.put("key", "1");
		first.put("value", "a");
		Map<String, String> second = new HashMap<String, String>();
		second.put("key", "2");
		second.put("value", "b");
		// Entries are split at ',' and then at ':', and only those with exactly two parts, 1:a and
		// 2:b, are kept; the blank key name " " and the null value name fall back to key and
		// value.
		assertEquals(Arrays.asList(first, second), DictUtils.translateFromFile("1:a,3,4:x:y,2:b", " ", null));

		Map<String, String> named = new HashMap<String, String>();
		named.put("code", "1");
		named.put("text", "a");
		// Given names replace the defaults, so code and text become the map keys.
		assertEquals(Collections.singletonList(named), DictUtils.translateFromFile("1:a", "code", "text"));
	}
}
