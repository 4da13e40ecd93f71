/*
 * Serves a fixed list of users held in memory: query keeps users whose properties equal every
 * filter value, cuts one page and attaches a sex dictionary, columns describes User's annotated
 * fields, and save appends a user to the same list.
 */
package com.ellato.code.rest.example;

import com.ellato.code.rest.annotation.ColumnRequestParam;
import com.ellato.code.rest.annotation.QueryRequestParam;
import com.ellato.code.rest.support.DicItems;
import com.ellato.code.rest.support.QueryFilter;
import com.ellato.code.rest.support.QueryResultObject;
import com.ellato.code.rest.support.RequestCondition;
import com.ellato.code.rest.support.ViewMetaData;
import com.ellato.code.rest.support.WrappedResult;
import com.ellato.code.rest.utils.DictUtils;
import com.ellato.code.rest.utils.RestUtils;
import com.ellato.code.rest.utils.ViewAttributeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.beanutils.BeanUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * Queries, describes and adds users kept in memory.
 */
@RestController
public class UserController {

	/**
	 * CopyOnWriteArrayList lets save append while query iterates; each loop reads a snapshot, so
	 * no ConcurrentModificationException is thrown.
	 */
	private final List<User> users = new CopyOnWriteArrayList<User>(Arrays.asList(
			new User("1", "Tom", "1"), new User("2", "Ann", "2"), new User("3", "Bob", "1")));

	@RequestMapping(value = "/users", method = { RequestMethod.GET, RequestMethod.POST })
	public QueryResultObject query(@QueryRequestParam("q") RequestCondition condition) throws Exception {
		RequestCondition query = (condition == null) ? new RequestCondition() : condition;
		List<QueryFilter> filters = query.getQueryFilter(User.class);
		List<User> found = new ArrayList<User>();
		for (User user : users) {
			boolean matches = true;
			for (QueryFilter filter : (filters == null) ? Collections.<QueryFilter> emptyList() : filters) {
				// Filters combine with AND, and each compares its value with the property's string
				// form by equality, so a sex filter of "1" keeps Tom and Bob.
				matches &= filter.getValue().equals(BeanUtils.getProperty(user, filter.getFieldName()));
			}
			if (matches) {
				found.add(user);
			}
		}
		int rows = (query.getRows() == null) ? found.size() : query.getRows();
		// Page is 1-based and clamped: with 3 matches, rows 2 and page 2 give from min(3, 2) = 2
		// and the sublist 2..3, only Bob; page 5 gives from 3 and an empty page; no rows returns
		// all matches.
		int from = Math.min(found.size(), ((query.getPage() == null) ? 0 : query.getPage() - 1) * rows);
		QueryResultObject result = RestUtils.wrappQueryResult(
				found.subList(from, Math.min(found.size(), from + rows)), found.size());
		DicItems sex = new DicItems();
		sex.setName("sex");
		sex.setValues(DictUtils.translateFromFile("1:male,2:female", null, null));
		return result.addDicItems(sex);
	}

	@RequestMapping(value = "/users/columns", method = RequestMethod.GET)
	public WrappedResult columns(@ColumnRequestParam("c") String[] columns) {
		return WrappedResult.successWrapedResult(new ViewMetaData(ViewAttributeUtils.getViewAttributes(columns, User.class)));
	}

	@RequestMapping(value = "/users/save", method = RequestMethod.POST)
	public WrappedResult save(@RequestBody User user) {
		// No id check is made, so the same id can be stored twice.
		users.add(user);
		return WrappedResult.successWrapedResult(user);
	}
}
