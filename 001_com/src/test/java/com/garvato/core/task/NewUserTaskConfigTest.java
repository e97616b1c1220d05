/*
 * Gson builds NewUserTaskConfig from the server's keys. A key left out of the JSON keeps its
 * default, so widgetShow reads false and redBagPageUrl prints as null in toString.
 */
package com.garvato.core.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

public class NewUserTaskConfigTest {

    @Test
    public void configReadsTheServerKeys() {
        NewUserTaskConfig config = new Gson().fromJson("{\"redBagShow\":true,\"redBagTriggerSeconds\":30}", NewUserTaskConfig.class);
        assertTrue(config.getRedBagShow());
        assertEquals(30, config.getRedBagTriggerSeconds());
        assertFalse(config.getWidgetShow());
        assertTrue(config.toString().contains("redBagTriggerSeconds=30, redBagPageUrl=null"));
    }
}
