/*
 * Checks Gson parsing of a DateOrderMessageBean, where result 0 counts as success and pendingCount
 * is read from data.
 */
package com.yy.core.im.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

public class DateOrderMessageBeanTest {

    @Test
    public void pendingCountIsReadFromTheMessage() {
        DateOrderMessageBean bean = new Gson().fromJson("{\"result\":0,\"data\":{\"pendingCount\":2}}", DateOrderMessageBean.class);
        assertTrue(bean.isSuccess());
        assertEquals(2, bean.getData().getPendingCount());
        // orderDetails is absent from the JSON and stays null.
        assertNull(bean.getData().getOrderDetails());
    }
}
