package com.tencent.mtt.miniqb.base.ui.address;

/** A web window's load progress (0-100) and state: 1 while a page loads, 0 once it has finished. */
public class PageState {
    public int progress;
    public int loadState;
}
