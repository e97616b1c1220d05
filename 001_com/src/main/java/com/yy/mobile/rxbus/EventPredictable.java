/*
 * RxJava filter predicate that passes only objects that are instances of the given class,
 * subclasses included; null never passes.
 */
package com.yy.mobile.rxbus;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

public class EventPredictable implements Predicate<Object> {

    private final Class<?> clazz;

    public EventPredictable(Class<?> clazz) {
        this.clazz = clazz;
    }

    @Override
    public boolean test(@NonNull Object o) throws Exception {
        return clazz.isInstance(o);
    }

    public Class<?> getClazz() {
        return clazz;
    }
}
