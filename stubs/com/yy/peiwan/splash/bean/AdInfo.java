// Stand-in for the splash ad service's answer (ad server not reachable): one configured splash ad.
package com.yy.peiwan.splash.bean;

public class AdInfo {

    public static class AdBean {
        public long id;
        /** Deep link opened for the ad. */
        public String link;
        /** 1: the ad's link replaces the launch link. */
        public int forceSkip;
        /** 1: the ad asks for a signed-in user. */
        public int isLogin;
    }
}
