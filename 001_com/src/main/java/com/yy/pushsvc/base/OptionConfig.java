/*
 * Holds a fixed set of push options that is built through the nested Builder. The constructor
 * copies each builder value once, so changing the builder afterwards does not alter a config that
 * has already been built. build() logs the finished config through its toString. Several Builder
 * setters are deprecated and only return the builder, so calling them has no effect on the result.
 */
package com.yy.pushsvc.base;

import com.yy.pushsvc.util.PushLog;

public final class OptionConfig {

    public final int optDelayPush;
    public final boolean optScreenOn;
    public final boolean optScreenUnLock;
    public final int optMaxDelayShowTime;
    public final boolean optInnerOnShow;
    public final long firstDelayTime ;
    public final int optTestModle;
    public final boolean optClickFromSvc;

    /**
     * Takes all values from the builder and has no checks of its own, so whatever the builder
     * holds, including its defaults, becomes final here.
     */
    public OptionConfig(Builder builder) {
        optDelayPush = builder.optDelayPush;
        optScreenOn = builder.optScreenOn;
        optMaxDelayShowTime = builder.optMaxDelayShowTime;
        optScreenUnLock = builder.optScreenUnLock;
        optInnerOnShow = builder.optInnerOnShow;
        firstDelayTime = builder.firstDelayTime;
        optTestModle = builder.optTestModle;
        optClickFromSvc = builder.optClickFromSvc;
    }


    /**
     * The fields are separated by line breaks because this text is written to the push log in full
     * on each build() call.
     */
    @Override
    public String toString() {
        return "OptionConfig{" +
                "optDelayPush=" + optDelayPush +
                ",\n optScreenOn=" + optScreenOn +
                ",\n optScreenUnLock=" + optScreenUnLock +
                ",\n optMaxDelayShowTime=" + optMaxDelayShowTime +
                ",\n optInnerOnShow=" + optInnerOnShow +
                ",\n firstDelayTime=" + firstDelayTime +
                ",\n optTestModle=" + optTestModle +
                ",\n optClickFromSvc=" + optClickFromSvc +
                '}';
    }

    /**
     * 建造者
     */
    public static class Builder{

        /**
         * Fields left unset keep Java defaults (0, false, 0L), except optMaxDelayShowTime, which
         * starts at 5. A Builder that is built without any setter calls therefore gives
         * optMaxDelayShowTime=5 and zero or false for every other option.
         */
        private int optDelayPush;
        private boolean optScreenOn;
        private boolean optScreenUnLock;
        private int optMaxDelayShowTime = 5;
        private boolean optInnerOnShow;
        private long firstDelayTime ;
        private int optTestModle;
        private boolean optClickFromSvc;


        // 已废弃的设置项不再生效
        @Deprecated
        public Builder setOptYYChannelModle(final int optYYChannelModle) {
            return this;
        }

        @Deprecated
        public Builder setOptUpushALive(boolean optUpushALive) {
            return this;
        }

        @Deprecated
        public Builder setOptOnGtKeepALive(boolean optOnGtKeepAlive) {
            return this;
        }

        @Deprecated
        public Builder setOptUseFnServer(boolean isOptUseFnServer) {
            return this;
        }

        @Deprecated
        public Builder setUseFnService(boolean isUse) {
            return this;
        }

        @Deprecated
        public Builder setOptYYSuportTemp(boolean isOptYYSuportTemp) {
           return this;
        }

        @Deprecated
        public Builder setOptHonorUseHms(boolean isHms) {
            return this;
        }

        @Deprecated
        public Builder setOptHonorSysChannel(final int optHnsSysChannel) {
            return this;
        }

        /**
         * The int is stored as given, with no range check; its meaning is decided by the code that
         * reads OptionConfig.optDelayPush.
         */
        public Builder setOptDelayPush(int optDelayPush) {
            this.optDelayPush = optDelayPush;
            return this;
        }

        public Builder setOptScreenOn(boolean optScreenOn) {
            this.optScreenOn = optScreenOn;
            return this;
        }

        public Builder setOptScreenUnLock(boolean optScreenUnLock) {
            this.optScreenUnLock = optScreenUnLock;
            return this;
        }


        @Deprecated
        public Builder setOptUseCronetHttp(boolean useCronetHttp) {
            return this;
        }

        @Deprecated
        public Builder setOptUseBdPush(boolean bdPush) {
            return this;
        }

        @Deprecated
        public Builder setEnableFetchOutlineMsg(boolean enableFetch) {
            return this;
        }

        @Deprecated
        public Builder setOptUseIpv6(int optUseIpv6) {
            return this;
        }



        @Deprecated
        public Builder setOptOnLocalPush(boolean localPush) {
            return this;
        }

        /**
         * @param optMaxDelayShowTime 默认值5
         */
        public Builder setOptMaxDelayShowTime(int optMaxDelayShowTime) {
            // Any int, including zero or a negative value, replaces the default of 5 unchanged.
            this.optMaxDelayShowTime = optMaxDelayShowTime;
            return this;
        }

        public Builder setOptInnerOnShow(boolean optInnerOnShow) {
            this.optInnerOnShow = optInnerOnShow;
            return this;
        }

        /**
         * @param firstDelayTime 默认:0
         */
        public Builder setFirstDelayTime(long firstDelayTime) {
            // Stored as a long without conversion; no time unit is applied here, so callers and
            // readers must agree on one.
            this.firstDelayTime = firstDelayTime;
            return this;
        }

        /**
         * @param optTestModle 默认:0
         */
        public Builder setOptTestModle(int optTestModle) {
            this.optTestModle = optTestModle;
            return this;
        }

        /**
         * The setter name drops the "opt" prefix, but it fills the optClickFromSvc field.
         */
        public Builder setClickFromSvc(boolean optClickFromSvc) {
            this.optClickFromSvc = optClickFromSvc;
            return this;
        }

        /**
         * Each call creates a new OptionConfig from the builder's current state, so one builder
         * can produce several configs. Every call also writes a log line.
         */
        public OptionConfig build(){
            OptionConfig config = new OptionConfig(this);
            PushLog.log("OptionConfig AB:" + config);
            return config;
        }
    }
}
