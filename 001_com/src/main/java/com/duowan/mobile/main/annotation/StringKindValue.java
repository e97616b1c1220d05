/*
 * Tags a type with one string value. SOURCE retention drops it at compile time, unlike the other
 * value annotations here, which reach the class file.
 */
package com.duowan.mobile.main.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.SOURCE)
@Deprecated
public @interface StringKindValue {
	String value();
}
