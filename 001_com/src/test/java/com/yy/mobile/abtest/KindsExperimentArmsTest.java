/*
 * Checks fixed answers from several experiment arm classes, each built with no arguments. The
 * tests cover which arm counts as experimental and the kind name each reports. The dummy-message
 * control arm gives no dialog entity and no message for a room even when enabled. The IPv6 arms
 * report ip version 2 for v6 and 1 for v4.
 */
package com.yy.mobile.abtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.yy.mobile.abtest.dummymsg.DummyMsgAbTest2;
import com.yy.mobile.abtest.education.EducationABTest1;
import com.yy.mobile.abtest.education.EducationABTest2;
import com.yy.mobile.abtest.guideenterchannel.NoInteractionGiftABTest1;
import com.yy.mobile.abtest.guideenterchannel.NoInteractionGiftABTest2;
import com.yy.mobile.host.ab.athipv6.AthIpv6AbTestV4;
import com.yy.mobile.host.ab.athipv6.AthIpv6AbTestV6;

import org.junit.Test;

public class KindsExperimentArmsTest {

    @Test
    public void educationArmsAnswerByGroup() {
        assertTrue(new EducationABTest2().isExperimental());
        assertEquals("实验组", new EducationABTest2().getKindName());
        assertFalse(new EducationABTest1().isExperimental());
        assertEquals("对照组", new EducationABTest1().getKindName());
    }

    @Test
    public void freeGiftControlArmIsNotExperimental() {
        // The numbering is reversed from the education arms: here arm 2 is the non-experimental
        // one and arm 1 the experimental one.
        assertFalse(new NoInteractionGiftABTest2().isExperimental());
        assertTrue(new NoInteractionGiftABTest1().isExperimental());
    }

    @Test
    public void dummyMessageControlArmHasNoDialogAndNoMessages() {
        DummyMsgAbTest2 control = new DummyMsgAbTest2();
        // Enabling dummy messages does not change what the control arm answers.
        control.setDummyMsgEnabled(true);
        assertNull(control.getDummyMsgDialogEntity());
        assertFalse(control.hasDummyMsg(7L));
        assertEquals("对照组", control.getKindName());
    }

    @Test
    public void ipv6ArmsReportMatchingVersion() {
        AthIpv6AbTestV6 v6 = new AthIpv6AbTestV6();
        assertTrue(v6.isIpv6());
        assertEquals(2, v6.getIpVersion());
        // The v6 arm's kind name is the education experimental arm's name with a v6 suffix.
        assertEquals("实验组v6", v6.getKindName());
        AthIpv6AbTestV4 v4 = new AthIpv6AbTestV4();
        assertFalse(v4.isIpv6());
        assertEquals(1, v4.getIpVersion());
    }
}
