/*
 * BeanUtils converter that parses a date string with a SimpleDateFormat pattern built from the
 * input itself. Each digit run between separators becomes year, month, day, hour, minute or second
 * letters of the same length, and the separators are kept in the pattern. The parsed value is
 * returned as java.sql.Date, Timestamp or plain Date, depending on the requested type. Any failure
 * is rethrown as ConversionException.
 */
package com.ellato.code.rest.utils;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

import org.apache.commons.beanutils.ConversionException;
import org.apache.commons.beanutils.Converter;

/**
 * 日期转换类
 * 
 */
public class DateTimeConverter implements Converter {

	@SuppressWarnings("unchecked")
	public Object convert(Class type, Object value) {

		return toDate(type, value);
	}

	/**
	 * 静态日期转换方法。
	 * 
	 * @param type
	 * @param value
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static Object toDate(Class type, Object value) {

		// Null or an empty string gives null instead of an exception, so blank form fields convert
		// to null.
		if (value == null || "".equals(value))
			return null;
		try {
			String sDate = value.toString();
			Date date;
			StringBuffer datePattern = new StringBuffer();
			if (sDate != null) {
				// Splits on slash, dash, dot, space and colon; for "12/3/45" the tokens "12", "3"
				// and "45" build the pattern "yy/M/dd".
				StringTokenizer st = new StringTokenizer(sDate, "/-. :");
				int count = 0;
				// 各输入部分长度
				int year = 0, month = 0, day = 0, hour = 0, minute = 0, second = 0;
				char delim = '\0';

				// 输入串的长度
				int length = sDate.length();
				// 已处理的长度
				int lengthPattern = 0;
				while (st.hasMoreTokens()) {
					String token = st.nextToken();
					// count==0是第一部分，等于1是第二部分，以此类推
					if (count == 0) {
						// 取年份长度
						year = token.length();
						for (int i = 0; i < year; i++)
							datePattern.append("y");

						lengthPattern += year;
					} else if (count == 1) {
						month = token.length();
						for (int i = 0; i < month; i++)
							datePattern.append("M");
						lengthPattern += month;
					} else if (count == 2) {
						day = token.length();
						for (int i = 0; i < day; i++)
							datePattern.append("d");

						lengthPattern += day;
					} else if (count == 3) {
						hour = token.length();
						for (int i = 0; i < hour; i++)
							datePattern.append("H");
						lengthPattern += hour;
					} else if (count == 4) {
						minute = token.length();
						for (int i = 0; i < minute; i++)
							datePattern.append("m");
						lengthPattern += minute;
					} else if (count == 5) {
						second = token.length();
						for (int i = 0; i < second; i++)
							datePattern.append("s");
						lengthPattern += second;
					}

					// 在分割符处分割，同时在模式中保留分割符
					if (lengthPattern < length) {
						// Copies the actual separator character into the pattern so the formatter
						// expects the same one; nothing is appended after the last token, because
						// the consumed length then equals the input length.
						delim = sDate.charAt(lengthPattern);
						datePattern.append(delim);
						lengthPattern++;
					}
					count++;

				}

				// With zero or one token, such as a digit string with no separators, the input is
				// read as compact yyyyMMdd.
				if (count < 2 || datePattern.length() == 0) {
					datePattern = new StringBuffer();
					datePattern.append("yyyyMMdd");
				}
			}

			SimpleDateFormat sdf = new SimpleDateFormat(datePattern.toString());

			date = sdf.parse(sDate);

			// Compared by class name; any other requested type, java.util.Date included, gets the
			// plain Date.
			if ("java.sql.Date".equals(type.getName())) {
				return new java.sql.Date(date.getTime());
			} else if("java.sql.Timestamp".equals(type.getName())) {
				return new Timestamp(date.getTime());
			}
			return date;
		} catch (Exception e) {

			throw new ConversionException(e);
		}

	}

}
