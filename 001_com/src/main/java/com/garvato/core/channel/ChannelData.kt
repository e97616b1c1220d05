package com.garvato.core.channel

/**
 * 频道数据模型类
 * 
 * 封装了频道相关的标识信息。
 * 
 * @property topASid 顶级频道标识
 * @property topSid 二级频道标识
 * @property subSid 子频道标识
 */
class ChannelData(
    val topASid: Long = 0,  // 顶级频道标识，默认值为0
    val topSid: Long = 0,   // 二级频道标识，默认值为0
    val subSid: Long = 0    // 子频道标识，默认值为0
)
