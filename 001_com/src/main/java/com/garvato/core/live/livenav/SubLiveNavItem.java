package com.garvato.core.live.livenav;

/**
 * A second-level tab of the home live navigation: its business key and the server that serves it
 * (see LivingCoreConstant.getServerUrl).
 */
public class SubLiveNavItem {

    public String biz;

    public int serv;
}
