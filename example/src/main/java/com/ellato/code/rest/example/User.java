/*
 * A plain value object whose three fields carry ViewAttribute metadata for column descriptions and
 * are set through the all-argument constructor.
 */
package com.ellato.code.rest.example;

import com.ellato.code.rest.annotation.attribute.EditorType;
import com.ellato.code.rest.annotation.attribute.ViewAttribute;

/**
 * The example's VO; Jackson fills its fields through the getters' properties.
 */
public class User {

	@ViewAttribute(name = "id", caption = "ID", readOnly = true)
	private String id;

	@ViewAttribute(name = "name", caption = "Name", nullable = false, maxLength = 20)
	private String name;

	@ViewAttribute(name = "sex", caption = "Sex", editor = EditorType.DropDownEditor)
	private String sex;

	/**
	 * Jackson needs this no-argument constructor to create a User from a request body.
	 */
	public User() {
	}

	public User(String id, String name, String sex) {
		this.id = id;
		this.name = name;
		this.sex = sex;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getSex() {
		return sex;
	}
}
