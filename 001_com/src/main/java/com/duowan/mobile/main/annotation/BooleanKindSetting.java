/*
 * Tags a type with a boolean setting's label, key and enabled flag. ValueSetting names
 * BooleanKindValue as its value type, and CLASS retention hides it from runtime reflection.
 */
package com.duowan.mobile.main.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@ValueSetting(valueClass = BooleanKindValue.class)
@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.CLASS)
@Deprecated
public @interface BooleanKindSetting {
    String label();
    String key();
    boolean enabled();
}
