/*
 * Test variant with id 1 that turns IPv6 on: isIpv6 gives true and getIpVersion gives 2, against 1
 * in the non-IPv6 variant.
 */
package com.yy.mobile.host.ab.athipv6;

import com.duowan.mobile.main.annotation.KindsItemTest;

import org.jetbrains.annotations.NotNull;

@KindsItemTest(id = 1, title = "对照组")
public class AthIpv6AbTestV6 extends AthIpv6AbTest{

    @NotNull
    @Override
    public String getKindName() {
        return "实验组v6";
    }

    @Override
    public boolean isIpv6() {
        return true;
    }

    @Override
    public int getIpVersion() {
        return 2;
    }
}
