/*
 * Tags a type with a required layer number and key, an optional title, and an action string that
 * defaults to "action"; its ValueSetting points to KindsItemTest.
 */
package com.duowan.mobile.main.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@ValueSetting(valueClass = KindsItemTest.class)
@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.CLASS)
public @interface KindsLayer {
    int layer();

    String key();

    String title() default "";

    String action() default "action";
}
