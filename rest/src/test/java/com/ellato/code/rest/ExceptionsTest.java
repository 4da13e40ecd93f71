/*
 * Checks that both packages' RestInvalidQueryFilterPatternException keep the message and cause
 * they are given, and that both InvalidReturnValueTypeException no-argument constructors give an
 * empty message instead of null.
 */
package com.ellato.code.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ellato.code.exception.PlatformRuntimeException;
import com.ellato.code.rest.exception.InvalidReturnValueTypeException;
import com.ellato.code.rest.exception.RestInvalidQueryFilterPatternException;

import org.junit.Test;

public class ExceptionsTest {

	@Test
	public void keepMessageAndCauseAndNeverGiveNullMessage() {
		Throwable cause = new IllegalStateException("cause");
		for (PlatformRuntimeException ex : new PlatformRuntimeException[] {
				new RestInvalidQueryFilterPatternException("bad filter", cause),
				new com.evtevia.uap.rest.exception.RestInvalidQueryFilterPatternException("bad filter", cause) }) {
			assertEquals("bad filter", ex.getMessage());
			// assertSame requires the very cause instance back, not just an equal one.
			assertSame(cause, ex.getCause());
		}
		assertEquals("", new InvalidReturnValueTypeException().getMessage());
		assertEquals("", new com.evtevia.uap.rest.exception.InvalidReturnValueTypeException().getMessage());
	}
}
