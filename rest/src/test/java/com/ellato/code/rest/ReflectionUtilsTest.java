/*
 * Checks the reflection helpers against UserVO: ClassUtil reads public field types and @Id marks,
 * and both packages' ViewAttributeUtils build ViewAttributeData lists from @ViewAttribute, either
 * for named fields or for all fields.
 */
package com.ellato.code.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ellato.code.rest.annotation.attribute.ViewAttributeData;
import com.ellato.code.rest.utils.ClassUtil;
import com.ellato.code.rest.utils.ViewAttributeUtils;

import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class ReflectionUtilsTest {

	@Test
	public void classUtilReadsPublicFields() throws Exception {
		assertEquals(Integer.class, ClassUtil.getFieldClassType(UserVO.class, "age"));
		// CARD carries @Id and NAME does not, so fieldIsKey tells them apart by that annotation.
		assertTrue(ClassUtil.fieldIsKey(UserVO.class, "CARD"));
		assertFalse(ClassUtil.fieldIsKey(UserVO.class, "NAME"));
		// secret is private, and the test expects getFieldClassType to throw NoSuchFieldException
		// for it.
		try {
			ClassUtil.getFieldClassType(UserVO.class, "secret");
			throw new AssertionError("private field found");
		} catch (NoSuchFieldException expected) {
		}
	}

	@Test
	public void viewAttributesOfNamedColumns() {
		for (List<ViewAttributeData> columns : new List[] {
				ViewAttributeUtils.getViewAttributes(new String[] { "CARD", "age" }, UserVO.class),
				com.evtevia.uap.rest.utils.ViewAttributeUtils.getViewAttributes(new String[] { "CARD", "age" }, UserVO.class) }) {
			// Columns come back in the order they are named: CARD takes its name, caption and
			// maxLength from @ViewAttribute, while age has no @ViewAttribute, so its name is null.
			assertEquals(2, columns.size());
			assertEquals("card", columns.get(0).getName());
			assertEquals("Card", columns.get(0).getCaption());
			assertEquals(6, columns.get(0).getMaxLength());
			assertTrue(columns.get(0).isVisible());
			assertNull(columns.get(1).getName());
		}
	}

	@Test
	public void viewAttributesOfAllColumnsButSerialVersionUID() {
		// A null array and an empty array both mean all columns; UserVO declares six fields, and
		// five entries are expected in each case.
		for (String[] none : new String[][] { null, {} }) {
			assertEquals(5, ViewAttributeUtils.getViewAttributes(none, UserVO.class).size());
			assertEquals(5, com.evtevia.uap.rest.utils.ViewAttributeUtils.getViewAttributes(none, UserVO.class).size());
		}
	}
}
