/*
 * Tags a type with a required id, an optional title, and a class that is Kind.class unless given;
 * KindsLayer names it through ValueSetting.
 */
package com.duowan.mobile.main.annotation;

import com.duowan.mobile.main.kinds.Kind;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.CLASS)
public @interface KindsItemTest {
    int id();

    String title() default "";

    Class kindClass() default Kind.class;
}
