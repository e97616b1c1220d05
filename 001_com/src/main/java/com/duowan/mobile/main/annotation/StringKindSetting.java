/*
 * Tags a type with a string setting's label and key, plus a default value that is empty unless
 * given; it is linked to StringKindValue through ValueSetting.
 */
package com.duowan.mobile.main.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@ValueSetting(valueClass = StringKindValue.class)
@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.CLASS)
@Deprecated
public @interface StringKindSetting {
	String label();
	String key();
	String defaultValue() default "";
}
