/*
 * Runtime field annotation holding the display settings of one field. Only name has no default, so
 * each use must set it; the others default as declared, e.g. maxLength 100 and precision 3.
 */
package com.ellato.code.rest.annotation.attribute;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewAttribute {
	
	String name();
	
	String caption() default "";

	boolean nullable() default true;
	
	int maxLength() default 100;
	
	int precision() default 3;
	
	boolean readOnly() default false;
	
	EditorType editor() default EditorType.TextEditor;

	String type() default "string";

	String textMode() default "";
	
	String formatString() default "";
	
	boolean locked() default false;
	
	boolean visible() default true;

}
