// Stand-in for the config-center SDK annotations (com.example.configcenterannotation; the server-driven config
// client is not available). Names the business code and config name a class is bound to.
package com.example.configcenterannotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BssConfig {
    String bssCode() default "";

    String name() default "";

    String scope() default "";
}
