/*
 * Test variant with id 2 that turns IPv6 off: isIpv6 gives false and getIpVersion gives 1, against
 * 2 in the IPv6 variant.
 */
package com.yy.mobile.host.ab.athipv6;

import com.duowan.mobile.main.annotation.KindsItemTest;

import org.jetbrains.annotations.NotNull;

@KindsItemTest(id = 2, title = "对照组")
public class AthIpv6AbTestV4 extends AthIpv6AbTest {

    @NotNull
    @Override
    public String getKindName() {
        return "实验组v4";
    }

    @Override
    public boolean isIpv6() {
        return false;
    }

    @Override
    public int getIpVersion() {
        return 1;
    }
}
