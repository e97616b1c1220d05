/*
 * Checks both script templates by formatting them with a method name and an argument. One wraps
 * the argument in JSON.parse, so the caller passes a quoted JSON string; the other inserts the
 * argument as an object literal.
 */
package com.yy.mobile.js;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConstTest {

    @Test
    public void theWebMethodTemplateCallsTheBridgeWithParsedJson() {
        assertEquals("javascript:try{window.YYApiCore.invokeWebMethod('m',JSON.parse('{}'))}catch(e){if(console)console.log(e)}",
                String.format(Const.INVOKE_WEB_METHOD, "m", "'{}'"));
        assertEquals("javascript:try{window.YYApiCore.invokeWebMethod('m',{})}catch(e){if(console)console.log(e)}",
                String.format(Const.INVOKE_WEB_METHOD_WITHOUT_JSON_PARSE, "m", "{}"));
    }
}
