/*
 * Holds one home page's loaded state: a dropdown config, module data keyed by Integer, the items
 * to show, and paging and request fields. Every collection starts empty and requestId starts at
 * -1, so none of them is null on creation.
 */
package com.garvato.core.live.livecore;

import com.garvato.core.live.livedata.DropdownConfigInfo;
import com.garvato.core.live.livedata.HomeListInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * LiveModuleData 的上层数据
 */
public class HomeFragmentData {

    public DropdownConfigInfo dropdownConfig;

    public HashMap<Integer, LiveModuleData> moduleDataMap = new HashMap<>();

    // 模块id列表
    public List<Integer> moduleIds = new ArrayList<>();

    // 是否还有更多数据
    public boolean hasMore = false;

    // 展示Item数据
    public List<Object> items = new ArrayList<>();

    public long requestId = -1L;

    public int pageIndex = 0;

    public int pageCount = 0;

    public HashMap<String, String> extraParams = new HashMap<>();

    public List<HomeListInfo> listInfos = new ArrayList<>();
}
