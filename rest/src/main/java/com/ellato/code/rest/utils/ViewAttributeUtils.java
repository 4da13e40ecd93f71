/*
 * Collects ViewAttributeData for the fields declared directly on a VO class, each built from the
 * field's ViewAttribute annotation. With a non-empty list of field names, only declared fields
 * whose names are in it are included, in declaration order. Otherwise every declared field except
 * serialVersionUID is included.
 */
package com.ellato.code.rest.utils;

import com.ellato.code.rest.annotation.attribute.ViewAttribute;
import com.ellato.code.rest.annotation.attribute.ViewAttributeData;
import com.ellato.code.utils.string.StringArrayUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 获取VO的所有或者某些指定的列信息工具类
 * 
 */
public class ViewAttributeUtils {

	private static Log log = LogFactory.getLog(ViewAttributeUtils.class);

	/**
	 * 获取对应的字段信息<br>
	 * 如果中指定该属性的值不是<code>null</code>或者是<code>[]</code>，则只返回对应的字段信息<br>
	 * 否则返回所有字段信息
	 * 
	 * @param fields
	 *            指定的列数组
	 * @param voClazz
	 *            对应的VO
	 * @return
	 */
	public static List<ViewAttributeData> getViewAttributes(String[] fields,
			Class voClazz) {
		// getDeclaredFields skips inherited fields, so a name that exists only in a superclass is
		// never matched.
		Field[] allFields = voClazz.getDeclaredFields();
		List<ViewAttributeData> viewAttributeDatas = new ArrayList<ViewAttributeData>();
		for (Field field : allFields) {
			if (fields != null && fields.length > 0) {
				// 判断指定的字段是否存在。。。
				if (StringArrayUtils.contains(fields, field.getName())) {
					// A matching field without the annotation still gets an entry, with null
					// passed to the ViewAttributeData constructor.
					ViewAttribute viewAttribute = field
							.getAnnotation(ViewAttribute.class);
					ViewAttributeData viewAttributeData = new ViewAttributeData(
							viewAttribute);
					viewAttributeDatas.add(viewAttributeData);
				}
			} else {
				if (!"serialVersionUID".equals(field.getName())) {
					ViewAttribute viewAttribute = field
							.getAnnotation(ViewAttribute.class);
					ViewAttributeData viewAttributeData = new ViewAttributeData(
							viewAttribute);
					viewAttributeDatas.add(viewAttributeData);
				}
				// Logged once per declared field, not once per call, whenever debug logging is on.
				if (log.isDebugEnabled()) {
					log.debug("The column that transmits from the URL is null or [],so we'll get all fields of the table!");
				}
			}
		}
		return viewAttributeDatas;
	}

}
