/*
 * Tags a field with a name and a description, which default to an empty string and "No desc." when
 * left out.
 */
package com.duowan.mobile.main.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.CLASS)
public @interface KindsInject {
    String name() default "";

    String description() default "No desc.";
}
