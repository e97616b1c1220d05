/*
 * Holds the home page state as one snapshot object: twelve final fields, copied from a Builder in
 * the private constructor. To change anything, a caller builds a new Builder from the previous
 * state, which copies every field, changes some values through chained setters, and then calls
 * createState to get a new snapshot. getReducers hands the store a fresh list of twelve reducers
 * to apply to these snapshots. Getters for reference fields log at debug level when the value is
 * null, but they still return null.
 */
package com.yy.mobile.plugin.homeapi.store;

import android.util.Log;

import androidx.annotation.NonNull;

import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;
import com.yy.mobile.model.store.State;
import com.yy.mobile.plugin.homeapi.store.reduce.HomePageState_ActivityEntranceListReduce;
import com.yy.mobile.plugin.homeapi.store.reduce.HomePageState_DelayPluginsLoadedReduce;
import com.yy.mobile.plugin.homeapi.store.reduce.HomePageState_HomeFragmentStateReduce;
import com.yy.mobile.plugin.homeapi.store.reduce.HomePageState_LocationCacheReduce;
import com.yy.mobile.plugin.homeapi.store.reduce.HomePageState_MainActivityClassReduce;
import com.yy.mobile.plugin.homeapi.store.reduce.HomePageState_QuickEntryOfficialMsgReduce;
import com.yy.mobile.plugin.homeapi.store.reduce.HomePageState_TemplateIdReduce;
import com.yy.mobile.plugin.homeapi.store.reduce.HomePageState_ViewPagerCurItemReduce;
import com.yy.mobile.plugin.homeapi.store.reduce.HomePageState_WelkinConfigInfoReduce;
import com.yy.mobile.plugin.homeapi.store.reduce.HomePageState_YoungDialogFinishedReduce;
import com.yy.mobile.plugin.homeapi.store.reduce.HomePageState_isOpenMicStatusReduce;
import com.yy.mobile.plugin.homeapi.store.reduce.HomePageState_unreadNumForImReduce;
import com.yy.mobile.ui.activity.ActivityEntranceInfo;
import com.garvato.core.foundation.LocationCache;
import com.garvato.core.live.livedata.WelkinConfigInfo;
import com.garvato.core.official_activity_msg.QuickEntryYYAtyEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页State
 */
public final class HomePageState extends State {

    /**
     * Used only by the getters' debug logs when a reference field is null.
     */
    private static final String TAG = "HomePageState";

    /**
     * 延迟插件是否加载
     */
    private final boolean delayPluginsLoaded;
    /**
     * 麦是否开启
     */
    private final boolean openMicStatus;
    /**
     * 定位信息缓存
     */
    private final LocationCache locationCache;
    /**
     * 主界面类
     */
    private final Class mainActivityClass;
    /**
     * 首页Fragment状态
     */
    private final FragmentState homeFragmentState;
    /**
     * ViewPager 当前Item
     */
    private final int viewPagerCurItem;
    /**
     * 新IM消息数量
     */
    private final int unreadNumForIm;
    /**
     * 运营活动列表信息
     */
    private final ActivityEntranceInfo activityEntranceList;
    /**
     * 首页模板ID
     */
    private final int templateId;
    /**
     * 官方消息的快捷入口实体
     */
    private final QuickEntryYYAtyEntity quickEntryOfficialMsg;
    /**
     * Welkin配置信息
     */
    private final WelkinConfigInfo welkinConfigInfo;
    /**
     * 青少年模式弹层处理完状态
     */
    private final boolean youngDialogFinished;

    /**
     * Private, so a new snapshot can only come from Builder.createState. The fields are final, so
     * changing any value means building a new snapshot.
     */
    private HomePageState(@NonNull Builder builder) {
        // Passes the builder to State first, so the base class sets itself up before these fields
        // are copied.
        super(builder);
        // Each field reads one builder field, so the order of these copies does not matter.
        this.delayPluginsLoaded = builder.delayPluginsLoaded;
        this.openMicStatus = builder.openMicStatus;
        this.locationCache = builder.locationCache;
        this.mainActivityClass = builder.mainActivityClass;
        this.homeFragmentState = builder.homeFragmentState;
        this.viewPagerCurItem = builder.viewPagerCurItem;
        this.unreadNumForIm = builder.unreadNumForIm;
        this.activityEntranceList = builder.activityEntranceList;
        this.templateId = builder.templateId;
        this.quickEntryOfficialMsg = builder.quickEntryOfficialMsg;
        this.welkinConfigInfo = builder.welkinConfigInfo;
        this.youngDialogFinished = builder.youngDialogFinished;
    }

    /**
     * 延迟插件是否加载
     */
    public boolean isDelayPluginsLoaded() {
        // Is false in a state built from an empty Builder.
        return this.delayPluginsLoaded;
    }

    /**
     * 麦是否开启
     */
    public boolean isOpenMicStatus() {
        return this.openMicStatus;
    }

    /**
     * 定位信息缓存
     */
    public LocationCache getLocationCache() {
        // The check only logs. Callers still get null and must handle it, for example in the
        // default state, where every reference field is null.
        if (this.locationCache == null) {
            Log.d(TAG, "getLocationCache will return null.");
        }
        return this.locationCache;
    }

    /**
     * 主界面类
     */
    public Class getMainActivityClass() {
        // A null class is returned as is, so callers that start an activity from it must check for
        // null first.
        if (this.mainActivityClass == null) {
            Log.d(TAG, "getMainActivityClass will return null.");
        }
        return this.mainActivityClass;
    }

    /**
     * 首页Fragment状态
     */
    public FragmentState getHomeFragmentState() {
        // Is null until a FragmentState has been set on a builder that produced this snapshot.
        if (this.homeFragmentState == null) {
            Log.d(TAG, "getHomeFragmentState will return null.");
        }
        return this.homeFragmentState;
    }

    /**
     * ViewPager 当前Item
     */
    public int getViewPagerCurItem() {
        // Is 0 from an empty Builder. The setter does no range check, so negative values pass
        // through unchanged.
        return this.viewPagerCurItem;
    }

    /**
     * 新IM消息数量
     */
    public int getUnreadNumForIm() {
        // Is 0 by default. The value is stored exactly as set, with no clamping.
        return this.unreadNumForIm;
    }

    /**
     * 运营活动列表信息
     */
    public ActivityEntranceInfo getActivityEntranceList() {
        // Logs only. The null value still goes back to the caller.
        if (this.activityEntranceList == null) {
            Log.d(TAG, "getActivityEntranceList will return null.");
        }
        return this.activityEntranceList;
    }

    /**
     * 首页模板ID
     */
    public int getTemplateId() {
        // Is 0 when no template id has been set.
        return this.templateId;
    }

    /**
     * 官方消息的快捷入口实体
     */
    public QuickEntryYYAtyEntity getQuickEntryOfficialMsg() {
        // Same log-and-return pattern as the other reference getters. It never throws on null.
        if (this.quickEntryOfficialMsg == null) {
            Log.d(TAG, "getQuickEntryOfficialMsg will return null.");
        }
        return this.quickEntryOfficialMsg;
    }

    /**
     * Welkin配置信息
     */
    public WelkinConfigInfo getWelkinConfigInfo() {
        // Returns null after a debug log when no config has been set.
        if (this.welkinConfigInfo == null) {
            Log.d(TAG, "getWelkinConfigInfo will return null.");
        }
        return this.welkinConfigInfo;
    }

    /**
     * 青少年模式弹层处理完状态
     */
    public boolean isYoungDialogFinished() {
        // Is false until a builder sets it to true.
        return this.youngDialogFinished;
    }

    /**
     * @return the reducers
     */
    static List<Reducer<HomePageState, ? extends StateAction>> getReducers() {
        // Builds a new list on every call, so a caller that changes the list does not affect other
        // callers. The reducers are added in the same order as the fields are declared.
        List<Reducer<HomePageState, ? extends StateAction>> reducers = new ArrayList<>();
        reducers.add(new HomePageState_DelayPluginsLoadedReduce());
        reducers.add(new HomePageState_isOpenMicStatusReduce());
        reducers.add(new HomePageState_LocationCacheReduce());
        reducers.add(new HomePageState_MainActivityClassReduce());
        reducers.add(new HomePageState_HomeFragmentStateReduce());
        reducers.add(new HomePageState_ViewPagerCurItemReduce());
        reducers.add(new HomePageState_unreadNumForImReduce());
        reducers.add(new HomePageState_ActivityEntranceListReduce());
        reducers.add(new HomePageState_TemplateIdReduce());
        reducers.add(new HomePageState_QuickEntryOfficialMsgReduce());
        reducers.add(new HomePageState_WelkinConfigInfoReduce());
        reducers.add(new HomePageState_YoungDialogFinishedReduce());
        // When adding a field, also add it to the builder, to both copy steps, and give it a
        // setter, a getter and a reducer here.
        return reducers;
    }

    /**
     * HomePageState的Builder类
     */
    public final static class Builder extends State.Builder {
        /**
         * 延迟插件是否加载
         */
        private boolean delayPluginsLoaded;
        /**
         * 麦是否开启
         */
        private boolean openMicStatus;
        /**
         * 定位信息缓存
         */
        private LocationCache locationCache;
        /**
         * 主界面类
         */
        private Class mainActivityClass;
        /**
         * 首页Fragment状态
         */
        private FragmentState homeFragmentState;
        /**
         * ViewPager 当前Item
         */
        private int viewPagerCurItem;
        /**
         * 新IM消息数量
         */
        private int unreadNumForIm;
        /**
         * 运营活动列表信息
         */
        private ActivityEntranceInfo activityEntranceList;
        /**
         * 首页模板ID
         */
        private int templateId;
        /**
         * 官方消息的快捷入口实体
         */
        private QuickEntryYYAtyEntity quickEntryOfficialMsg;
        /**
         * Welkin配置信息
         */
        private WelkinConfigInfo welkinConfigInfo;
        /**
         * 青少年模式弹层处理完状态
         */
        private boolean youngDialogFinished;

        /**
         * @return HomePageState
         */
        @NonNull
        @Override
        public State build() {
            // Returns the base State type. Call createState directly when you need a HomePageState
            // without a cast.
            return createState();
        }

        /**
         * Create an {@link Builder} instance.
         */
        public Builder() {
            // Delegates to the copying constructor with null, which leaves every field at its Java
            // default: false, 0 or null.
            this(null);
        }

        /**
         * Create an {@link Builder} instance.
         */
        public Builder(HomePageState previous) {
            // A null previous state gives an empty builder. HomePageStore's default state is built
            // this way.
            if (previous == null) {
                return;
            }
            // Copying every field lets an update change one value and keep the rest. A field
            // missed here would fall back to its default each time a state is rebuilt from the
            // previous one.
            this.delayPluginsLoaded = previous.delayPluginsLoaded;
            this.openMicStatus = previous.openMicStatus;
            this.locationCache = previous.locationCache;
            this.mainActivityClass = previous.mainActivityClass;
            this.homeFragmentState = previous.homeFragmentState;
            this.viewPagerCurItem = previous.viewPagerCurItem;
            this.unreadNumForIm = previous.unreadNumForIm;
            this.activityEntranceList = previous.activityEntranceList;
            this.templateId = previous.templateId;
            this.quickEntryOfficialMsg = previous.quickEntryOfficialMsg;
            this.welkinConfigInfo = previous.welkinConfigInfo;
            this.youngDialogFinished = previous.youngDialogFinished;
        }

        /**
         * 延迟插件是否加载
         */
        public Builder setDelayPluginsLoaded(boolean delayPluginsLoaded) {
            // Setters return this so calls can be chained. For example, new
            // Builder(prev).setTemplateId(3).setViewPagerCurItem(1).createState() gives a state
            // equal to prev except for those two values.
            this.delayPluginsLoaded = delayPluginsLoaded;
            return this;
        }

        /**
         * 麦是否开启
         */
        public Builder setOpenMicStatus(boolean openMicStatus) {
            this.openMicStatus = openMicStatus;
            return this;
        }

        /**
         * 定位信息缓存
         */
        public Builder setLocationCache(LocationCache locationCache) {
            // Accepts null without a check. The getter logs it later.
            this.locationCache = locationCache;
            return this;
        }

        /**
         * 主界面类
         */
        public Builder setMainActivityClass(Class mainActivityClass) {
            // The raw Class type allows any class to be stored.
            this.mainActivityClass = mainActivityClass;
            return this;
        }

        /**
         * 首页Fragment状态
         */
        public Builder setHomeFragmentState(FragmentState homeFragmentState) {
            // The reference is stored as given. The same FragmentState object then appears in
            // every snapshot built from this builder.
            this.homeFragmentState = homeFragmentState;
            return this;
        }

        /**
         * ViewPager 当前Item
         */
        public Builder setViewPagerCurItem(int viewPagerCurItem) {
            // Any int is stored, including negative values.
            this.viewPagerCurItem = viewPagerCurItem;
            return this;
        }

        /**
         * 新IM消息数量
         */
        public Builder setUnreadNumForIm(int unreadNumForIm) {
            // Does no clamping, so the count is kept exactly as given.
            this.unreadNumForIm = unreadNumForIm;
            return this;
        }

        /**
         * 运营活动列表信息
         */
        public Builder setActivityEntranceList(ActivityEntranceInfo activityEntranceList) {
            // Passing null clears the value in the next snapshot.
            this.activityEntranceList = activityEntranceList;
            return this;
        }

        /**
         * 首页模板ID
         */
        public Builder setTemplateId(int templateId) {
            // Has no validation. The id is stored as given.
            this.templateId = templateId;
            return this;
        }

        /**
         * 官方消息的快捷入口实体
         */
        public Builder setQuickEntryOfficialMsg(QuickEntryYYAtyEntity quickEntryOfficialMsg) {
            // Null is allowed and stored as is.
            this.quickEntryOfficialMsg = quickEntryOfficialMsg;
            return this;
        }

        /**
         * Welkin配置信息
         */
        public Builder setWelkinConfigInfo(WelkinConfigInfo welkinConfigInfo) {
            // Stores the reference unchanged, and null is accepted.
            this.welkinConfigInfo = welkinConfigInfo;
            return this;
        }

        /**
         * 青少年模式弹层处理完状态
         */
        public Builder setYoungDialogFinished(boolean youngDialogFinished) {
            // The flag can be set back to false, since nothing enforces a one-way change.
            this.youngDialogFinished = youngDialogFinished;
            return this;
        }

        /**
         * @return HomePageState
         */
        @NonNull
        public HomePageState createState() {
            // Every call creates a new snapshot, so one builder can produce several states. Later
            // setter calls do not change snapshots that were already built.
            return new HomePageState(this);
        }
    }
}
