/*
 * Builds the success reply as JSON; ResultData's code is left at its default of 0.
 */
package com.yy.common.javascript;

import com.yy.mobile.util.json.JsonParser;

public final class ResultHelper {

    private ResultHelper() {
    }

    /**
     * {"code":0,"msg":"success"}
     */
    public static String success() {
        ResultData result = new ResultData();
        result.msg = "success";
        return JsonParser.toJson(result);
    }
}
