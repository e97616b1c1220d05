package com.yy.udbauth.ui;

/**
 * udb接口返回时的回调处理接口
 */
public interface IUdbResCallback {
    /**
     * @param uri    udb的uri值
     * @param result udb接口返回结果
     * @param body   udb接口返回取出来的数据
     * @return 调用方判断回调处理结果，为true时，则为ui直接处理，false则无ui直接处理
     */
    public boolean onResult(int uri, byte[] result, byte[] body);
}
