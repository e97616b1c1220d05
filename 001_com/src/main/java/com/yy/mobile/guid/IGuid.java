package com.yy.mobile.guid;

/**
 * GUID获取
 *
 */
public interface IGuid {

    /**
     * init
     */
    public void init();

    /**
     * 获取唯一ID.
     *
     * @return GUID
     */
    public String getGuid();

}
