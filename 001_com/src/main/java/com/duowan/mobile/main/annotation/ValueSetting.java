/*
 * Meta-annotation for annotation types that names the annotation class carrying their value; it is
 * kept in class files only.
 */
package com.duowan.mobile.main.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.ANNOTATION_TYPE })
@Retention(RetentionPolicy.CLASS)
public @interface ValueSetting {
	Class valueClass();
}
