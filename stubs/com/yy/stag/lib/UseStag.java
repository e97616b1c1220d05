// Stand-in for the stag Gson adapter generator runtime (com.yy.stag.lib): marks a class whose
// TypeAdapter the generator writes as <Class>$TypeAdapter.
package com.yy.stag.lib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface UseStag {
}
