/*
 * Lets a request module expose its preset threshold and a label; DEFAULT_MODE names the default
 * label.
 */
package com.yy.mobile.http;

public interface Thresholdable {

    /**
     * 默认label
     */
    String DEFAULT_MODE = "DEFAULT";

    /**
     * 获取当前请求模块的预设阀值
     */
    int getThreshold();


    /**
     * 获取当前请求模块的标签
     */
    String getLabel();
}
