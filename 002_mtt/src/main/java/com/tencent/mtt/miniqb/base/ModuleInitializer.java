package com.tencent.mtt.miniqb.base;

/**
 * The provider installed at boot: creates the core's service objects through the web-view
 * wrapper that MidPageController holds. Type 0 is the SmttService, type 1 the stat manager; any
 * other type, or no wrapper yet, gives null.
 */
public class ModuleInitializer implements InstanceProvider {
    /** Service type handed to the core's service factory for the SmttService. */
    static final byte SMTT_SERVICE_TYPE = 0;

    @Override
    public Object provide(int type) {
        MidPageWebViewWrapper wrapper = MidPageController.getInstance().getWebViewWrapper();
        if (wrapper == null) {
            return null;
        }
        switch (type) {
            case ServiceFactory.TYPE_SMTT_SERVICE:
                return wrapper.createSmttService(SMTT_SERVICE_TYPE);
            case 1:
                return wrapper.createTbsStatManager();
            default:
                return null;
        }
    }
}
