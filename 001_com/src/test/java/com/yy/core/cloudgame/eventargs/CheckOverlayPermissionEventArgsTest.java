/*
 * Pins the toString text of CheckOverlayPermissionEventArgs, which names its isSuccess field and
 * value.
 */
package com.yy.core.cloudgame.eventargs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CheckOverlayPermissionEventArgsTest {

    @Test
    public void eventNamesItsResult() {
        assertEquals("CheckOverlayPermissionEventArgs(isSuccess=true)", new CheckOverlayPermissionEventArgs(true).toString());
    }
}
