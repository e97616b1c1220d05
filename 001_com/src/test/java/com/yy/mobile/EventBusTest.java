/*
 * Checks that the bus entry points under their several names deliver events by type. A Child
 * posted under one name reaches the Base subscriber, and a String reaches the String subscriber.
 * An Integer reaches neither, and a null post delivers nothing. After both subscriptions are
 * disposed, a later post is not seen.
 */
package com.yy.mobile;

import static org.junit.Assert.assertEquals;

import io.reactivex.disposables.Disposable;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class EventBusTest {

    static class Base {
    }

    static class Child extends Base {
    }

    @Test
    public void eventsPostedUnderAnyNameReachSubscribersOfTheirType() {
        List<Object> seen = new ArrayList<>();
        Disposable base = EventBus.getDefault().observe(Base.class).subscribe(seen::add);
        Disposable strings = RxBus.instance().observe(String.class).subscribe(seen::add);

        HostEventBus.getDefault().post(new Child());
        AppEventBus.getDefault().post("s");
        EventCenter.getDefault().post(42);
        EventBus.getInstance().post(null);

        assertEquals(2, seen.size());
        // Order follows posting order: the Child first, then the string.
        assertEquals(Child.class, seen.get(0).getClass());
        assertEquals("s", seen.get(1));

        base.dispose();
        strings.dispose();
        EventBus.get().post("after");
        assertEquals(2, seen.size());
    }
}
