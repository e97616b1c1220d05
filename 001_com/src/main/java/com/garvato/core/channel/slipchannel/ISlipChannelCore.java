package com.garvato.core.channel.slipchannel;

import java.util.List;

/**
 * 支持滑动切换频道
 */
public interface ISlipChannelCore {

    /**
     * 重置
     */
    void reset();

    /**
     * 获取滑动方式
     *
     * @return 滑动方式
     */
    int getSlipMode();

    /**
     * 获取每一页的滑动个数
     *
     * @return 每一页的滑动个数
     */
    int getSlipCount();

    /**
     * 更新参数
     *
     * @param mode  滑动方式
     * @param param 滑动参数
     */
    void updateSlipParam(int mode, SlipParam param);

    /**
     * 获取滑动参数
     *
     * @return 滑动参数
     */
    SlipParam getSlipParam();

    /**
     * 获取位置
     *
     * @return 位置
     */
    int getSlipIndex();

    /**
     * 获取频道id
     *
     * @return 频道id
     */
    long getSlipChannelId();

    /**
     * 请求频道列表
     *
     * @param userUids   uid列表
     * @param moduleName 请求模块
     */
    void requestSlipChannels(List<Long> userUids, String moduleName, int refresh, String mixReq);
}
