package com.tencent.mtt.miniqb.base;

/** Creates the core service objects by type for ServiceFactory (0 = SmttService, 1 = stat manager). */
public interface InstanceProvider {
    Object provide(int type);
}
