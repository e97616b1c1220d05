/*
 * Base for an A/B test layer whose variants report whether IPv6 is used and an integer IP version.
 */
package com.yy.mobile.host.ab.athipv6;

import com.duowan.mobile.main.annotation.KindsLayer;
import com.duowan.mobile.main.kinds.Kind;

@KindsLayer(key = "android_741_ipv6_video", title = "手Y 7.41直播与小视频ipv6", layer = 2)
public abstract class AthIpv6AbTest implements Kind {
    public abstract boolean isIpv6();
    public abstract int getIpVersion();
}
