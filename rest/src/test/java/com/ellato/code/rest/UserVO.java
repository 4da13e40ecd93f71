/*
 * Bean whose public fields give the helpers field types, an @Id key and @ViewAttribute metadata,
 * along with a private field and a nested Dept for dotted paths.
 */
package com.ellato.code.rest;

import com.ellato.code.rest.annotation.attribute.ViewAttribute;

import java.io.Serializable;

import org.springframework.data.annotation.Id;

/**
 * VO that the tests query, describe and convert.
 */
public class UserVO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@ViewAttribute(name = "card", caption = "Card", maxLength = 6)
	public String CARD;

	@ViewAttribute(name = "name")
	public String NAME;

	public Integer age;

	public Dept dept;

	private String secret;

	public static class Dept {
		/**
		 * Long type that a filter on dept.code must report.
		 */
		public Long code;
	}
}
