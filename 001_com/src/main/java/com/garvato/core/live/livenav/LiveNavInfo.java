package com.garvato.core.live.livenav;

import java.util.ArrayList;
import java.util.List;

/**
 * A first-level tab of the home live navigation: its business key and its sub tabs.
 */
public class LiveNavInfo {

    public String biz;

    public List<SubLiveNavItem> navs = new ArrayList<>();
}
