// Stand-in for the config-center SDK annotations (com.example.configcenterannotation; the server-driven config
// client is not available). Binds a field to a config property and, optionally, a key inside its JSON value.
package com.example.configcenterannotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface BssValue {
    String property() default "";

    String key() default "";
}
