// Stand-in for the Sniper dependency-injection SDK (com.yy.android.sniper), not available: marks
// the method that initializes a registered implementation (no code generation here).
package com.yy.android.sniper.annotation.sneak;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface DartsInitialize {
}
