package com.yy.mobile.http;

/**
 * 应答的数据解析接口。
 *
 */
public interface ResponseParser<RESPONSE, RESULT> {
    /**
     * 解析应答数据。
     *
     * @param response 应答数据内容
     * @return 解析后生成的数据对象
     */
    RESULT parse(RESPONSE response);
}
