// Stand-in for the privacy SDK's PrivacyControlConfig (settings given before init).
package com.yy.sec.yyprivacysdk;

public class PrivacyControlConfig {

    public final boolean cacheSwitch;
    public final boolean debugModel;

    private PrivacyControlConfig(Builder builder) {
        cacheSwitch = builder.cacheSwitch;
        debugModel = builder.debugModel;
    }

    public static class Builder {
        private boolean cacheSwitch;
        private boolean debugModel;

        public Builder setCacheSwitch(boolean on) {
            cacheSwitch = on;
            return this;
        }

        public Builder setDebugModel(boolean debug) {
            debugModel = debug;
            return this;
        }

        public PrivacyControlConfig build() {
            return new PrivacyControlConfig(this);
        }
    }
}
