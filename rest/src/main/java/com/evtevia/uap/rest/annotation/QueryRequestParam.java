package com.evtevia.uap.rest.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 可以将含有多个key/value参数的JSON字串 封装为一个{@code RequestCondition}对象
 * 该注释主要在实体类的查询方法中使用。
 * 该注解会定位参数中名称为该注解"value"值的参数键/值对
 * 实际写入的 JSON字串形如
 * {'a':{"":{'equals':'12'}} , sorters:[() ,(),()]}
 * 
 */
@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface QueryRequestParam {

	/**
	 * 别名，应该为"q"
	 */
	String value() default "";
	
}
