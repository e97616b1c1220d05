// Stand-in for the Sniper event-binding SDK (com.yy.android.sniper), not available: marks a method
// its event proxy subscribes to the bus (scheduler 2 = main thread).
package com.yy.android.sniper.annotation.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface BusEvent {
    boolean sync() default false;

    int scheduler() default 0;
}
