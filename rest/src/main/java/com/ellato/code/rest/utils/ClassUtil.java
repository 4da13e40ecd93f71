package com.ellato.code.rest.utils;

import java.lang.reflect.Field;

import org.springframework.data.annotation.Id;

/**
 * 针对Class的一些常用方法,用于获取class属性信息
 * 
 */
public class ClassUtil {

	/**
	 * 禁止实例化
	 */
	private ClassUtil() {

	}

	/**
	 * 获取指定类的指定公共属性的类型
	 * 
	 * @param classType
	 *            对应的Class
	 * @param fieldName
	 *            对应的属性名
	 * @return 参数指定Class的fieldName对应的属性类型
	 * @throws NoSuchFieldException
	 * @throws SecurityException
	 */
	@SuppressWarnings("rawtypes")
	public static Class getFieldClassType(Class classType, String fieldName)
			throws NoSuchFieldException, SecurityException {
		// Throws NoSuchFieldException for unknown or non-public fields, since lookup uses
		// getField.
		return getField(classType, fieldName).getType();
	}

	/**
	 * 获取某个公共属性
	 * 
	 * @param classType
	 * @param fieldName
	 * @return
	 * @throws NoSuchFieldException
	 */
	private static Field getField(Class<?> classType, String fieldName)
			throws NoSuchFieldException {
		// getField sees only public fields, including inherited ones; private or protected fields
		// throw NoSuchFieldException.
		return classType.getField(fieldName);
	}

	@SuppressWarnings("rawtypes")
	public static boolean fieldIsKey(Class classType, String fieldName)
			throws NoSuchFieldException, SecurityException {
		// True only when the public field carries Spring Data's @Id annotation.
		return getField(classType, fieldName).getAnnotation(Id.class) != null;
	}
}
