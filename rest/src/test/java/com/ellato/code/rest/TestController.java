/*
 * Spring MVC controller for WebMvcExtensionsTest: each mapped handler stores the argument Spring
 * resolved for it in the public field last, so a test can perform a request and then read what the
 * resolvers and converters produced. Handlers whose paths end in -old use the other package's
 * annotations, so both resolver sets run on the same types. Two handlers throw: one exception is
 * left to the application's exception resolver, and the other is caught by this controller's own
 * @ExceptionHandler.
 */
package com.ellato.code.rest;

import com.ellato.code.rest.annotation.ColumnRequestParam;
import com.ellato.code.rest.annotation.QueryRequestParam;
import com.ellato.code.rest.support.IDRequestObject;
import com.ellato.code.rest.support.RequestCondition;

import java.util.List;
import java.util.Map;

import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Keeps the last argument that Spring resolved for one of its handlers.
 */
@RestController
public class TestController {

	/**
	 * Each handler call overwrites it, and it is shared by every request on this bean, so tests
	 * read it right after each perform.
	 */
	public Object last;

	@RequestMapping("/query")
	public void query(@QueryRequestParam("q") RequestCondition condition) {
		last = condition;
	}

	@RequestMapping("/query-old")
	public void queryOld(@com.evtevia.uap.rest.annotation.QueryRequestParam("q") RequestCondition condition) {
		last = condition;
	}

	@RequestMapping("/columns")
	public void columns(@ColumnRequestParam("c") String[] columns) {
		last = columns;
	}

	@RequestMapping("/columns-old")
	public void columnsOld(@com.evtevia.uap.rest.annotation.ColumnRequestParam("c") String[] columns) {
		last = columns;
	}

	@PostMapping("/user")
	public void user(@RequestBody UserVO user) {
		last = user;
	}

	@RequestMapping("/items")
	public void items(@RequestBody List<Map<String, Object>> items) {
		last = items;
	}

	@RequestMapping("/ids")
	public void ids(@RequestBody IDRequestObject ids) {
		last = ids;
	}

	@RequestMapping("/id")
	public void id(@RequestBody String[] ids) {
		last = ids;
	}

	/**
	 * No handler in this controller catches IllegalStateException, so the response comes from the
	 * application's exception resolver.
	 */
	@RequestMapping("/fail")
	public void fail() {
		throw new IllegalStateException("broken");
	}

	@RequestMapping("/own")
	public void own() {
		throw new IllegalArgumentException("mine");
	}

	/**
	 * Catches only IllegalArgumentException from this controller, which lets a test check that a
	 * local handler still takes precedence over the global resolver.
	 */
	@ExceptionHandler(IllegalArgumentException.class)
	public String handle(IllegalArgumentException ex) {
		return "own handler: " + ex.getMessage();
	}
}
