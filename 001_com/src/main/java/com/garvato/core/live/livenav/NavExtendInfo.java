package com.garvato.core.live.livenav;

/**
 * Extra information of the live home navigation (IHomepageLiveCore.getNavExtendInfo).
 */
public class NavExtendInfo {
}
