// Stand-in for the Sniper "Darts" service-registry SDK (com.yy.android.sniper), whose annotation processor
// generated the registry. Marks a class as the implementation registered for the interface `dependent`.
package com.yy.android.sniper.annotation.sneak;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DartsRegister {
    Class<?> dependent();

    boolean lazyLoad() default true;
}
