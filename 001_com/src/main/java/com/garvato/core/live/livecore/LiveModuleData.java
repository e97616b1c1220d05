/*
 * Holds one module's data: its items, layout numbers such as position, style, type, rows and
 * columns, and related title, channel and line lists. Every collection starts empty and itemCount
 * starts at zero.
 */
package com.garvato.core.live.livecore;

import com.garvato.core.channel.slipchannel.SlipChannelInfo;
import com.garvato.core.live.livedata.CommonTitleInfo;
import com.garvato.core.live.livedata.HomeItemInfo;
import com.garvato.core.live.livedata.HomeListInfo;
import com.garvato.core.live.livedata.LineData;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 模块数据
 */

public class LiveModuleData {

    public List<HomeItemInfo> items = new ArrayList<>();

    public int position;

    public int moduleStyle;

    public int moduleType;

    public int rowCount;

    public int columnCount;

    public int itemCount = 0;

    public HomeItemInfo itemInfo;

    public HomeListInfo listInfo;

    /**
     * Being a LinkedHashSet, a repeated channel id is dropped and the order of first insertion is
     * kept.
     */
    public LinkedHashSet<Long> channelIds = new LinkedHashSet<>();

    public List<SlipChannelInfo> slipChannels = new ArrayList<>();

    public List<List<LineData>> lineGroups = new ArrayList<>();

    public List<CommonTitleInfo> titleInfos = new ArrayList<>();

}
