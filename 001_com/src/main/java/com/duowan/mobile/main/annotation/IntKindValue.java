/*
 * Tags a type with one integer value; it is recorded in the class file but cannot be read through
 * runtime reflection.
 */
package com.duowan.mobile.main.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.CLASS)
@Deprecated
public @interface IntKindValue {
	int value();
}
