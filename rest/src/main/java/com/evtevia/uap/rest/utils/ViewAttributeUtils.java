/*
 * Turns a VO class's declared fields into ViewAttributeData entries, one per chosen field, each
 * built from that field's @ViewAttribute annotation. A non-empty name array picks only the fields
 * whose names it holds. A null or empty array takes every declared field except serialVersionUID.
 */
package com.evtevia.uap.rest.utils;

import com.ellato.code.rest.annotation.attribute.ViewAttribute;
import com.ellato.code.rest.annotation.attribute.ViewAttributeData;
import com.ellato.code.utils.string.StringArrayUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ViewAttribute工具类
 *
 */
public class ViewAttributeUtils {
	/**
	 * 初始化日志对象
	 */
    private static Log log = LogFactory.getLog(ViewAttributeUtils.class);

    /**
     * 根据实用需求，在VO类中的只选择需要的字段作为视图
     * @param fields 过滤器字段列表
     * @param voClazz VO类型
     * @return 视图属性结构列表
     */
	public static List<ViewAttributeData> getViewAttributes(String[] fields,
			Class voClazz) {
		// Only fields declared on voClazz itself, not inherited ones, in the order reflection
		// returns them.
		Field[] allFields = voClazz.getDeclaredFields();
		List<ViewAttributeData> viewAttributeDatas = new ArrayList<ViewAttributeData>();
		for (Field field : allFields) {
			if (fields != null && fields.length > 0) {
				if (StringArrayUtils.contains(fields, field.getName())) {
					// getAnnotation gives null for a field without @ViewAttribute, and that null
					// is still passed on.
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
				// Logged once per field in this branch, not once per call.
				if (log.isDebugEnabled()) {
					log
							.debug("The column that transmits from the URL is null or [],so we'll get all fields of the table!");
				}
                
            }
        }

		// Order follows the class's fields, not the order of the fields array.
		return viewAttributeDatas;
    }
}
