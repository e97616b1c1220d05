// Stand-in for the sniper event/DI framework annotation (com.yy.android.sniper): marks a service
// contract that each build flavor implements its own way.
package com.yy.android.sniper.annotation.flavordiff;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface FlavorDiffApi {
}
