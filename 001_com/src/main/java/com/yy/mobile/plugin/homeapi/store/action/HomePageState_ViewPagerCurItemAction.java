/*
 * Carries a new view pager item index for HomePageState. The index is fixed at construction.
 */
package com.yy.mobile.plugin.homeapi.store.action;

import com.yy.mobile.model.StateAction;

public class HomePageState_ViewPagerCurItemAction implements StateAction {

    private static final String TAG = "HomePageState_ViewPagerCurItemAction";

    private final int viewPagerCurItem;

    /**
     * The index is stored without a check, so negative values or values past the last page pass
     * through.
     */
    public HomePageState_ViewPagerCurItemAction(int viewPagerCurItem) {
        this.viewPagerCurItem = viewPagerCurItem;
    }

    public int getViewPagerCurItem() {
        return this.viewPagerCurItem;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.mobile.plugin.homeapi.store.action.HomePageState_ViewPagerCurItemAction";
    }

}
