/*
 * Checks that DateTimeConverter turns date strings into Date, Timestamp or java.sql.Date values:
 * one test feeds several separator styles and compares them with instants built by a calendar, and
 * the other covers empty and unparsable input.
 */
package com.ellato.code.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ellato.code.rest.utils.DateTimeConverter;

import java.sql.Timestamp;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.commons.beanutils.ConversionException;
import org.junit.Test;

public class DateTimeConverterTest {

	private final DateTimeConverter converter = new DateTimeConverter();

	@Test
	public void readsDatesWithAndWithoutSeparators() {
		// GregorianCalendar counts months from zero, so month 2 is March, matching "2024-03-05";
		// with no time part, both strings must parse to local midnight of that day.
		Date day = new GregorianCalendar(2024, 2, 5).getTime();
		assertEquals(day, converter.convert(Date.class, "2024-03-05"));
		assertEquals(day, converter.convert(Date.class, "20240305"));
		// The slash form carries a time, so hours, minutes and seconds must survive, and asking
		// for Timestamp.class must give a Timestamp rather than a plain Date.
		Object time = converter.convert(Timestamp.class, "2024/03/05 10:20:30");
		assertTrue(time instanceof Timestamp);
		assertEquals(new GregorianCalendar(2024, 2, 5, 10, 20, 30).getTimeInMillis(), ((Timestamp) time).getTime());
		assertTrue(converter.convert(java.sql.Date.class, "2024.03.05") instanceof java.sql.Date);
	}

	@Test
	public void emptyGivesNullAndGarbageFails() {
		// An empty string yields null instead of failing, while text that fits no pattern must
		// raise ConversionException.
		assertNull(converter.convert(Date.class, ""));
		try {
			converter.convert(Date.class, "garbage");
			throw new AssertionError("no ConversionException");
		} catch (ConversionException expected) {
		}
	}
}
