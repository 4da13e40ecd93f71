package com.evtevia.uap.rest.annotation.attribute;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 该注解用于标识处理器方法的返回值是列的时候，用以描述对返回数据的表现
 *
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewAttribute {
    
	/**
	 * 字段名称
	 */
	String name();//字段名称
	
	/**
	 * 标题 与界面交互时显示用
	 */
	String caption() default "" ;
	
	/**
	 * 是否能为空
	 */
	boolean nullable() default true ;

	
	/**
	 * string type maxLength 
	 */
	int maxLength() default 100;
	
	/**
	 * float and decimal precision 
	 */
	int precision() default 3 ;
	/**
	 * true 只读 false非只读
	 */
	boolean readOnly() default false;
	
	
	/**
	 * 编辑器类型
	 */
	EditorType editor() default EditorType.TextEditor ;
		
	/**
	 * 数值类型 可以取值为：string（字符串）、int（整型）、boolean（布尔型）、float（浮点型）、datetime（日期时间）
	 * 
	 */
	String type() default "string" ;

	/**
	 * 文本模式
	 */
	String textMode() default "";

	/**
	 * 格式化显示串
	 */
	String formatString() default "";
	
	/**
	 * 是否锁定
	 */
	boolean locked() default false ;
	
	/**
	 * 是否显示
	 */
	boolean visible() default true ;
	
}
