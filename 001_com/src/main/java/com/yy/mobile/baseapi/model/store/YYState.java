/*
 * Defines an immutable snapshot of 36 app-level values (ids, counts, times, flags, type codes and
 * channel objects), the Builder that produces it, and the list of reducers registered for it.
 * Every field is final and is set once, in the private constructor, from a Builder. To change a
 * value, code copies an existing snapshot with new Builder(old), calls only the setters it needs,
 * and calls buildState to get a new YYState, leaving the old one untouched. Getters for object
 * fields log a debug line when they return null, but they never throw or substitute a value.
 */
package com.yy.mobile.baseapi.model.store;

import android.util.Log;

import androidx.annotation.NonNull;

import com.yy.mobile.baseapi.model.store.reduce.YYState_AfterPrivacyAndPermissionReduce;
import com.yy.mobile.baseapi.model.store.reduce.YYState_AnoymousLoginUidReduce;
import com.yy.mobile.baseapi.model.store.reduce.YYState_BootNormalReduce;
import com.yy.mobile.baseapi.model.store.reduce.YYState_ChannelDataReduce;
import com.yy.mobile.baseapi.model.store.reduce.YYState_ChannelStateReduce;
import com.yy.mobile.baseapi.model.store.reduce.YYState_CoverInstallReduce;
import com.yy.mobile.baseapi.model.store.reduce.YYState_HpPreLoadDataReduce;
import com.yy.mobile.baseapi.model.store.reduce.YYState_IsAnoymousLoginedReduce;
import com.yy.mobile.baseapi.model.store.reduce.YYState_IsAppFirstUseReduce;
import com.yy.mobile.baseapi.model.store.reduce.YYState_IsBindPhoneReduce;
import com.yy.mobile.baseapi.model.store.reduce.YYState_IsOldUserReduce;
import com.yy.mobile.baseapi.model.store.reduce.YYState_IsTodayFirstLaunchReduce;
import com.yy.mobile.baseapi.model.store.reduce.YYState_LastLiveAnchorUidReduce;
import com.yy.mobile.baseapi.model.store.reduce.YYState_LastLoginUidReduce;
import com.yy.mobile.baseapi.model.store.reduce.YYState_LaunchFromTypeReduce;
import com.yy.mobile.baseapi.model.store.reduce.YYState_LoginStateReduce;
import com.yy.mobile.baseapi.model.store.reduce.YYState_LoginedCountReduce;
import com.yy.mobile.baseapi.model.store.reduce.YYState_LoginedReduce;
import com.yy.mobile.baseapi.model.store.reduce.YYState_NewHotRankValueReduce;
import com.yy.mobile.baseapi.model.store.reduce.YYState_OutsideLiveJoinChannelReduce;
import com.yy.mobile.baseapi.model.store.reduce.YYState_PrivacyAllowReduce;
import com.yy.mobile.baseapi.model.store.reduce.YYState_SpacificFansIdReduce;
import com.yy.mobile.baseapi.model.store.reduce.YYState_SplashTimeReduce;
import com.yy.mobile.baseapi.model.store.reduce.YYState_StartSubTypeReduce;
import com.yy.mobile.baseapi.model.store.reduce.YYState_StartTimeReduce;
import com.yy.mobile.baseapi.model.store.reduce.YYState_StartTypeReduce;
import com.yy.mobile.baseapi.model.store.reduce.YYState_StartUpStateReduce;
import com.yy.mobile.baseapi.model.store.reduce.YYState_TestHostVersionReduce;
import com.yy.mobile.baseapi.model.store.reduce.YYState_ThirdPartyLoginTypeReduce;
import com.yy.mobile.baseapi.model.store.reduce.YYState_TryAutoLoginReduce;
import com.yy.mobile.baseapi.model.store.reduce.YYState_UidReduce;
import com.yy.mobile.baseapi.model.store.reduce.YYState_UseSmallTestServerReduce;
import com.yy.mobile.baseapi.model.store.reduce.YYState_WebTokenReduce;
import com.yy.mobile.baseapi.model.store.reduce.YYState_YoungModuleReduce;
import com.yy.mobile.baseapi.model.store.reduce.YYState_channelLivingLayoutVisibleReduce;
import com.yy.mobile.baseapi.model.store.reduce.YYState_closeChannelLivingLayoutReduce;
import com.yy.mobile.bizmodel.login.LoginStateType;
import com.yy.mobile.bizmodel.login.ThirdType;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;
import com.yy.mobile.model.store.State;
import com.garvato.core.channel.ChannelData;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.preload.PreloadData;

import java.util.ArrayList;
import java.util.List;

/** 具体的 state 对象 */
public final class YYState extends State {

    /**
     * Tag used only by the getters that write a debug line when the object field they return is
     * null.
     */
    private final static String logTag = "YYState";

    /**
     * All fields are final and assigned only in the private constructor, so a YYState never
     * changes after it is built; object fields keep the same reference the Builder held, with no
     * copying, so a snapshot and its builder may point at the same objects.
     */
    private final int startType;
    private final long uid;
    private final long lastLoginUid;
    private final int loginedCount;
    private final boolean logined;
    private final String webToken; /** 此值可能为null */
    private final boolean tryAutoLogin;
    private final boolean anoymousLogined;
    private final long anoymousLoginUid;
    private final ThirdType thirdPartyLoginType; /** 此值可能为null */
    private final boolean useSmallTestServer;
    private final long startTime;
    private final long splashTime;
    private final int startSubType;
    private final String testHostVersion; /** 此值可能为null */
    private final LoginStateType loginState; /** 此值可能为null */
    private final StartUpState startUpState; /** 此值可能为null */
    private final ChannelState channelState; /** 此值可能为null */
    private final ChannelData channelData; /** 此值可能为null */
    private final PreloadData hpPreLoadData;/** 此值可能为null */
    private final boolean appFirstUse;
    private final boolean bootNormal;
    private final boolean oldUser;
    /**
     * Carries no nullable marker, yet it is null in any snapshot whose Builder never set it, and
     * getSpacificFansId logs that case like the marked getters.
     */
    private final String spacificFansId;
    private final int newHotRankValue;
    private final boolean youngModule;
    private final boolean bindPhone;
    private final boolean coverInstall;
    private final int launchFromType;

    //上次直播主播的uid
    private final long lastLiveAnchorUid;

    //频道直播层是否可见
    private final boolean channelLivingLayoutVisible;

    //是否需要关闭频道直播层
    private final boolean closeChannelLivingLayout;

    private final boolean outsideLiveJoinChannel;

    private final boolean todayFirstLaunch;

    /**
     * Both privacy flags start false in a fresh Builder, so isPrivacyAllow and
     * isAfterPrivacyAndPermission return false until some code sets them or copies them from a
     * source state that had them set.
     */
    private final boolean privacyAllow;
    private final boolean afterPrivacyAndPermission;

    /**
     * 创建此 State 对应的所有 Reducer
     *
     * @return 该 State 所有的 Reducer
     */
    static List<Reducer<YYState, ? extends StateAction>> createReducers() {
        // Creates a new list on every call, so a caller may add to or reorder its copy without
        // touching any other caller's. It holds 36 reducers whose names follow the field
        // declarations in the same order, and when a field is added, appending its reducer in the
        // matching position keeps that match easy to check. The wildcard on the action type lets
        // each entry handle a different StateAction subtype.
        List<Reducer<YYState, ? extends StateAction>> reducers = new ArrayList<>();
        reducers.add(new YYState_StartTypeReduce());
        reducers.add(new YYState_UidReduce());
        reducers.add(new YYState_LastLoginUidReduce());
        reducers.add(new YYState_LoginedCountReduce());
        reducers.add(new YYState_LoginedReduce());
        reducers.add(new YYState_WebTokenReduce());
        reducers.add(new YYState_TryAutoLoginReduce());
        reducers.add(new YYState_IsAnoymousLoginedReduce());
        reducers.add(new YYState_AnoymousLoginUidReduce());
        reducers.add(new YYState_ThirdPartyLoginTypeReduce());
        reducers.add(new YYState_UseSmallTestServerReduce());
        reducers.add(new YYState_StartTimeReduce());
        reducers.add(new YYState_SplashTimeReduce());
        reducers.add(new YYState_StartSubTypeReduce());
        reducers.add(new YYState_TestHostVersionReduce());
        reducers.add(new YYState_LoginStateReduce());
        reducers.add(new YYState_StartUpStateReduce());
        reducers.add(new YYState_ChannelStateReduce());
        reducers.add(new YYState_ChannelDataReduce());
        reducers.add(new YYState_HpPreLoadDataReduce());
        reducers.add(new YYState_IsAppFirstUseReduce());
        reducers.add(new YYState_BootNormalReduce());
        reducers.add(new YYState_IsOldUserReduce());
        reducers.add(new YYState_SpacificFansIdReduce());
        reducers.add(new YYState_NewHotRankValueReduce());
        reducers.add(new YYState_YoungModuleReduce());
        reducers.add(new YYState_IsBindPhoneReduce());
        reducers.add(new YYState_CoverInstallReduce());
        reducers.add(new YYState_LaunchFromTypeReduce());

        // The blank lines only group entries visually; these reducers go into the same list and
        // are returned together with the ones above.
        reducers.add(new YYState_LastLiveAnchorUidReduce());
        reducers.add(new YYState_channelLivingLayoutVisibleReduce());
        reducers.add(new YYState_closeChannelLivingLayoutReduce());
        reducers.add(new YYState_OutsideLiveJoinChannelReduce());
        reducers.add(new YYState_IsTodayFirstLaunchReduce());

        reducers.add(new YYState_PrivacyAllowReduce());
        reducers.add(new YYState_AfterPrivacyAndPermissionReduce());
        return reducers;
    }

    /**
     * Only Builder.buildState, directly or through build, calls this private constructor. The
     * builder is first passed to State, because Java requires the super call before any field
     * assignment, and then each of the 36 fields is copied. Because the fields are final, leaving
     * one out here fails to compile, so this copy stays complete; the Builder's copying
     * constructor has no such guard.
     */
    private YYState(YYState.Builder builderState) {
        super(builderState);
        this.startType = builderState.startType;
        this.uid = builderState.uid;
        this.lastLoginUid = builderState.lastLoginUid;
        this.loginedCount = builderState.loginedCount;
        this.logined = builderState.logined;
        this.webToken = builderState.webToken;
        this.tryAutoLogin = builderState.tryAutoLogin;
        this.anoymousLogined = builderState.anoymousLogined;
        this.anoymousLoginUid = builderState.anoymousLoginUid;
        this.thirdPartyLoginType = builderState.thirdPartyLoginType;
        this.useSmallTestServer = builderState.useSmallTestServer;
        this.startTime = builderState.startTime;
        this.splashTime = builderState.splashTime;
        this.startSubType = builderState.startSubType;
        this.testHostVersion = builderState.testHostVersion;
        this.loginState = builderState.loginState;
        this.startUpState = builderState.startUpState;
        this.channelState = builderState.channelState;
        this.channelData = builderState.channelData;
        this.hpPreLoadData = builderState.hpPreLoadData;
        this.appFirstUse = builderState.appFirstUse;
        this.bootNormal = builderState.bootNormal;
        this.oldUser = builderState.oldUser;
        this.spacificFansId = builderState.spacificFansId;
        this.newHotRankValue = builderState.newHotRankValue;
        this.youngModule = builderState.youngModule;
        this.bindPhone = builderState.bindPhone;
        this.coverInstall = builderState.coverInstall;
        this.launchFromType = builderState.launchFromType;
        this.lastLiveAnchorUid = builderState.lastLiveAnchorUid;
        this.channelLivingLayoutVisible = builderState.channelLivingLayoutVisible;
        this.closeChannelLivingLayout = builderState.closeChannelLivingLayout;
        this.outsideLiveJoinChannel = builderState.outsideLiveJoinChannel;
        this.todayFirstLaunch = builderState.todayFirstLaunch;
        this.privacyAllow = builderState.privacyAllow;
        this.afterPrivacyAndPermission = builderState.afterPrivacyAndPermission;
    }

    /**
     * Primitive getters like this one return the stored value with no logging; a value the Builder
     * never set reads as 0 or false, so 0 here can mean an explicit 0 or no value at all.
     */
    public int getStartType() {
        return startType;
    }

    public long getUid() {
        return uid;
    }

    public long getLastLoginUid() {
        return lastLoginUid;
    }

    public int getLoginedCount() {
        return loginedCount;
    }

    /**
     * Nothing here ties this flag to uid or loginState, so a snapshot may hold logined true with
     * uid 0 if the setters were called that way.
     */
    public boolean isLogined() {
        return logined;
    }

    /**
     * Returns the stored reference as is. A null produces only a debug log line, on each call, so
     * callers must still check for null; the null can come from a fresh Builder or from an
     * explicit setWebToken(null).
     */
    public String getWebToken() {
        if (webToken == null) {
            Log.d(logTag, "getWebToken will return null.");
        }
        return webToken;
    }

    public boolean isTryAutoLogin() {
        return tryAutoLogin;
    }

    public boolean isAnoymousLogined() {
        return anoymousLogined;
    }

    public long getAnoymousLoginUid() {
        return anoymousLoginUid;
    }

    /**
     * Same null handling as getWebToken: it logs, then returns null rather than falling back to a
     * default ThirdType.
     */
    public ThirdType getThirdPartyLoginType() {
        if (thirdPartyLoginType == null) {
            Log.d(logTag, "getThirdPartyLoginType will return null.");
        }
        return thirdPartyLoginType;
    }

    public boolean isUseSmallTestServer() {
        return useSmallTestServer;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getSplashTime() {
        return splashTime;
    }

    public int getStartSubType() {
        return startSubType;
    }

    public String getTestHostVersion() {
        if (testHostVersion == null) {
            Log.d(logTag, "getTestHostVersion will return null.");
        }
        return testHostVersion;
    }

    /**
     * A null login state is possible even when isLogined is true, since the two fields are set by
     * separate setters.
     */
    public LoginStateType getLoginState() {
        if (loginState == null) {
            Log.d(logTag, "getLoginState will return null.");
        }
        return loginState;
    }

    /**
     * Returns null for any snapshot whose Builder never set a StartUpState, and logs that case at
     * debug level.
     */
    public StartUpState getStartUpState() {
        if (startUpState == null) {
            Log.d(logTag, "getStartUpState will return null.");
        }
        return startUpState;
    }

    /**
     * The same ChannelState object is shared with the Builder and with every snapshot copied from
     * this one, because neither the constructor nor the Builder copies it.
     */
    public ChannelState getChannelState() {
        if (channelState == null) {
            Log.d(logTag, "getChannelState will return null.");
        }
        return channelState;
    }

    public ChannelData getChannelData() {
        if (channelData == null) {
            Log.d(logTag, "getChannelData will return null.");
        }
        return channelData;
    }

    public PreloadData getHpPreLoadData() {
        if (hpPreLoadData == null) {
            Log.d(logTag, "getHpPreLoadData will return null.");
        }
        return hpPreLoadData;
    }

    public boolean isAppFirstUse() {
        return appFirstUse;
    }

    public boolean isBootNormal() {
        return bootNormal;
    }

    public boolean isOldUser() {
        return oldUser;
    }

    /**
     * Logs on null even though the field carries no nullable marker, so treat the result as
     * nullable.
     */
    public String getSpacificFansId() {
        if (spacificFansId == null) {
            Log.d(logTag, "getSpacificFansId will return null.");
        }
        return spacificFansId;
    }

    /**
     * Returned as stored; no range is enforced, so a negative value set on the Builder comes back
     * unchanged.
     */
    public int getNewHotRankValue() {
        return newHotRankValue;
    }

    public boolean isYoungModule() {
        return youngModule;
    }

    public boolean isBindPhone() {
        return bindPhone;
    }

    public boolean isCoverInstall() {
        return coverInstall;
    }

    public int getLaunchFromType() {
        return launchFromType;
    }

    /**
     * Returns 0 when no anchor uid was set, the same value a fresh Builder leaves.
     */
    public long getLastLiveAnchorUid() {
        return lastLiveAnchorUid;
    }

    public boolean isChannelLivingLayoutVisible() {
        return channelLivingLayoutVisible;
    }

    /**
     * Independent of isChannelLivingLayoutVisible: both flags may be true at once, since nothing
     * here links them.
     */
    public boolean isCloseChannelLivingLayout() {
        return closeChannelLivingLayout;
    }

    public boolean isOutsideLiveJoinChannel() {
        return outsideLiveJoinChannel;
    }

    public boolean isTodayFirstLaunch() {
        return todayFirstLaunch;
    }

    public boolean isPrivacyAllow() {
        return privacyAllow;
    }

    /**
     * Like every boolean here, false unless set on the Builder or copied from a source state.
     */
    public boolean isAfterPrivacyAndPermission() {
        return afterPrivacyAndPermission;
    }

    /**
     * Mutable counterpart of YYState with the same 36 fields, none of them final. Setters return
     * this so calls chain, and one builder can be reused: each build copies its current values
     * into a new YYState, and later setter calls leave snapshots already built unchanged.
     */
    public static final class Builder extends State.Builder {

        private int startType;
        private long uid;
        private long lastLoginUid;
        private int loginedCount;
        private boolean logined;
        private String webToken; /** 此值可能为null */
        private boolean tryAutoLogin;
        private boolean anoymousLogined;
        private long anoymousLoginUid;
        private ThirdType thirdPartyLoginType; /** 此值可能为null */
        private boolean useSmallTestServer;
        private long startTime;
        private long splashTime;
        private int startSubType;
        private String testHostVersion; /** 此值可能为null */
        private LoginStateType loginState; /** 此值可能为null */
        private StartUpState startUpState; /** 此值可能为null */
        private ChannelState channelState; /** 此值可能为null */
        private ChannelData channelData; /** 此值可能为null */
        private PreloadData hpPreLoadData;/** 此值可能为null */
        private boolean appFirstUse;
        private boolean bootNormal;
        private boolean oldUser;
        private String spacificFansId;
        private int newHotRankValue;
        private boolean youngModule;
        private boolean bindPhone;
        private boolean coverInstall;
        private int launchFromType;
        private long lastLiveAnchorUid;
        private boolean channelLivingLayoutVisible;
        private boolean closeChannelLivingLayout;
        private boolean outsideLiveJoinChannel;
        private boolean todayFirstLaunch;
        private boolean privacyAllow;
        private boolean afterPrivacyAndPermission;

        /**
         * Overrides State.Builder.build by delegating to buildState, so both return the same
         * object; the declared return type is only State, so callers needing YYState getters
         * should use buildState and skip the cast.
         */
        @Override
        @NonNull
        public State build() {
            return buildState();
        }

        /**
         * Delegates to the copying constructor with null, which returns at once, so every field
         * keeps its Java default: 0 for numbers, false for flags and null for objects,
         * spacificFansId included.
         */
        public Builder() {
            this(null);
        }

        /**
         * Copies all 36 fields so a caller can change a few and keep the rest. For example, new
         * Builder(old).setUid(42).buildState() gives a snapshot whose YYState fields match old
         * except that uid is 42. These fields are not final, so a field left out of this list
         * still compiles and is silently reset to its default in every derived snapshot; each new
         * field needs a line here.
         */
        public Builder(YYState sourceState) {
            // A null source is accepted and behaves exactly like the no-argument constructor.
            if (sourceState == null) {
                return;
            }
            this.startType = sourceState.startType;
            this.uid = sourceState.uid;
            this.lastLoginUid = sourceState.lastLoginUid;
            this.loginedCount = sourceState.loginedCount;
            this.logined = sourceState.logined;
            // Object references such as webToken and channelData are shared with the source, not
            // cloned, so the old and new snapshots point at the same objects.
            this.webToken = sourceState.webToken;
            this.tryAutoLogin = sourceState.tryAutoLogin;
            this.anoymousLogined = sourceState.anoymousLogined;
            this.anoymousLoginUid = sourceState.anoymousLoginUid;
            this.thirdPartyLoginType = sourceState.thirdPartyLoginType;
            this.useSmallTestServer = sourceState.useSmallTestServer;
            this.startTime = sourceState.startTime;
            this.splashTime = sourceState.splashTime;
            this.startSubType = sourceState.startSubType;
            this.testHostVersion = sourceState.testHostVersion;
            this.loginState = sourceState.loginState;
            this.startUpState = sourceState.startUpState;
            this.channelState = sourceState.channelState;
            this.channelData = sourceState.channelData;
            this.hpPreLoadData = sourceState.hpPreLoadData;
            this.appFirstUse = sourceState.appFirstUse;
            this.bootNormal = sourceState.bootNormal;
            this.oldUser = sourceState.oldUser;
            this.spacificFansId = sourceState.spacificFansId;
            this.newHotRankValue = sourceState.newHotRankValue;
            this.youngModule = sourceState.youngModule;
            this.bindPhone = sourceState.bindPhone;
            this.coverInstall = sourceState.coverInstall;
            this.launchFromType = sourceState.launchFromType;
            this.lastLiveAnchorUid = sourceState.lastLiveAnchorUid;
            this.channelLivingLayoutVisible = sourceState.channelLivingLayoutVisible;
            this.closeChannelLivingLayout = sourceState.closeChannelLivingLayout;
            this.outsideLiveJoinChannel = sourceState.outsideLiveJoinChannel;
            this.todayFirstLaunch = sourceState.todayFirstLaunch;
            this.privacyAllow = sourceState.privacyAllow;
            this.afterPrivacyAndPermission = sourceState.afterPrivacyAndPermission;
        }

        /**
         * Setters only assign and return this. None validates its argument, so any int, negative
         * included, is stored and later returned exactly as given.
         */
        public Builder setStartType(int startType) {
            this.startType = startType;
            return this;
        }

        public Builder setUid(long uid) {
            this.uid = uid;
            return this;
        }

        public Builder setLastLoginUid(long lastLoginUid) {
            this.lastLoginUid = lastLoginUid;
            return this;
        }

        public Builder setLoginedCount(int loginedCount) {
            this.loginedCount = loginedCount;
            return this;
        }

        public Builder setLogined(boolean logined) {
            this.logined = logined;
            return this;
        }

        /**
         * Accepts null. Passing null also clears a token copied from a source state, and
         * getWebToken will then log and return null.
         */
        public Builder setWebToken(String webToken) {
            this.webToken = webToken;
            return this;
        }

        public Builder setTryAutoLogin(boolean tryAutoLogin) {
            this.tryAutoLogin = tryAutoLogin;
            return this;
        }

        public Builder setAnoymousLogined(boolean anoymousLogined) {
            this.anoymousLogined = anoymousLogined;
            return this;
        }

        public Builder setAnoymousLoginUid(long anoymousLoginUid) {
            this.anoymousLoginUid = anoymousLoginUid;
            return this;
        }

        /**
         * Passing null clears any login type copied from the source state.
         */
        public Builder setThirdPartyLoginType(ThirdType thirdPartyLoginType) {
            this.thirdPartyLoginType = thirdPartyLoginType;
            return this;
        }

        public Builder setUseSmallTestServer(boolean useSmallTestServer) {
            this.useSmallTestServer = useSmallTestServer;
            return this;
        }

        /**
         * Takes any long as given; no ordering between startTime and splashTime is enforced here.
         */
        public Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder setSplashTime(long splashTime) {
            this.splashTime = splashTime;
            return this;
        }

        public Builder setStartSubType(int startSubType) {
            this.startSubType = startSubType;
            return this;
        }

        public Builder setTestHostVersion(String testHostVersion) {
            this.testHostVersion = testHostVersion;
            return this;
        }

        /**
         * Not coupled to setLogined: setting one does not update the other, so a caller that wants
         * both to agree has to set both.
         */
        public Builder setLoginState(LoginStateType loginState) {
            this.loginState = loginState;
            return this;
        }

        public Builder setStartUpState(StartUpState startUpState) {
            this.startUpState = startUpState;
            return this;
        }

        public Builder setChannelState(ChannelState channelState) {
            this.channelState = channelState;
            return this;
        }

        /**
         * The ChannelData reference is stored without copying, so later changes to that object
         * show in every snapshot holding it.
         */
        public Builder setChannelData(ChannelData channelData) {
            this.channelData = channelData;
            return this;
        }

        public Builder setHpPreLoadData(PreloadData preloadData) {
            this.hpPreLoadData = preloadData;
            return this;
        }

        public Builder setAppFirstUse(boolean appFirstUse) {
            this.appFirstUse = appFirstUse;
            return this;
        }

        public Builder setBootNormal(boolean bootNormal) {
            this.bootNormal = bootNormal;
            return this;
        }

        public Builder setOldUser(boolean oldUser) {
            this.oldUser = oldUser;
            return this;
        }

        /**
         * Null is accepted here too; getSpacificFansId then logs and returns null.
         */
        public Builder setSpacificFansId(String spacificFansId) {
            this.spacificFansId = spacificFansId;
            return this;
        }

        public Builder setNewHotRankValue(int newHotRankValue) {
            this.newHotRankValue = newHotRankValue;
            return this;
        }

        public Builder setYoungModule(boolean youngModule) {
            this.youngModule = youngModule;
            return this;
        }

        public Builder setBindPhone(boolean bindPhone) {
            this.bindPhone = bindPhone;
            return this;
        }

        public Builder setCoverInstall(boolean coverInstall) {
            this.coverInstall = coverInstall;
            return this;
        }

        public Builder setLaunchFromType(int launchFromType) {
            this.launchFromType = launchFromType;
            return this;
        }

        public Builder setLastLiveAnchorUid(long lastLiveAnchorUid) {
            this.lastLiveAnchorUid = lastLiveAnchorUid;
            return this;
        }

        /**
         * Does not touch closeChannelLivingLayout; the two layout flags are set separately.
         */
        public Builder setChannelLivingLayoutVisible(boolean channelLivingLayoutVisible) {
            this.channelLivingLayoutVisible = channelLivingLayoutVisible;
            return this;
        }

        public Builder setCloseChannelLivingLayout(boolean closeChannelLivingLayout) {
            this.closeChannelLivingLayout = closeChannelLivingLayout;
            return this;
        }

        public Builder setOutsideLiveJoinChannel(boolean outsideLiveJoinChannel) {
            this.outsideLiveJoinChannel = outsideLiveJoinChannel;
            return this;
        }

        /**
         * Boolean setters like this accept either value at any time; no flag here depends on
         * another.
         */
        public Builder setTodayFirstLaunch(boolean todayFirstLaunch) {
            this.todayFirstLaunch = todayFirstLaunch;
            return this;
        }

        public Builder setPrivacyAllow(boolean privacyAllow) {
            this.privacyAllow = privacyAllow;
            return this;
        }

        /**
         * Independent of setPrivacyAllow, so true here does not force privacyAllow to true.
         */
        public Builder setAfterPrivacyAndPermission(boolean afterPrivacyAndPermission) {
            this.afterPrivacyAndPermission = afterPrivacyAndPermission;
            return this;
        }

        /**
         * Each call creates a distinct YYState from the builder's current values through the
         * private constructor, and callers get the concrete type, unlike build, which declares
         * State.
         */
        @NonNull
        public YYState buildState() {
            return new YYState(this);
        }

    }

}
