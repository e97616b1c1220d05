/*
 * Checks the path helpers in FileExtensionsKtKt and the equality of SubscriptionInfo.
 * replaceExtension swaps only the file name's extension, accepts the new one with or without a
 * leading dot, and leaves a path unchanged when only a directory name has a dot.
 * replaceFormatExtension takes the extension from a Bitmap compress format. Two SubscriptionInfo
 * objects are equal, with equal hashes, when sid, ssid and liveName match.
 */
package com.yy.mobile.dreamer.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;

import com.yy.mobile.ui.basicfunction.livenotice.model.SubscriptionInfo;

import org.junit.Test;

public class FileExtensionsTest {

    @Test
    public void extensionIsReplacedByTheFormatsOwn() {
        assertEquals("dir/b.jpg", FileExtensionsKtKt.replaceExtension("dir/b.webp", "jpg"));
        assertEquals("dir/b.jpg", FileExtensionsKtKt.replaceExtension("dir/b.webp", ".jpg"));
        assertEquals("a.jpg", FileExtensionsKtKt.replaceFormatExtension("a.png", Bitmap.CompressFormat.JPEG));
        assertEquals("a.webp", FileExtensionsKtKt.replaceFormatExtension("a.png", Bitmap.CompressFormat.WEBP));
    }

    @Test
    public void aDotInADirectoryIsNotTakenAsTheExtension() {
        assertEquals("/data/com.yy.dreamer/cache/img",
                FileExtensionsKtKt.replaceExtension("/data/com.yy.dreamer/cache/img", "jpg"));
        assertEquals("/data/com.yy.dreamer/b.jpg",
                FileExtensionsKtKt.replaceExtension("/data/com.yy.dreamer/b.png", "jpg"));
    }

    @Test
    public void liveNoticesAreTheSameByRoomAndName() {
        SubscriptionInfo a = info(1, 2, "live");
        SubscriptionInfo b = info(1, 2, "live");
        // users differs and yet the two stay equal, so it takes no part in equals or hashCode.
        b.users = 99;
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, info(1, 3, "live"));
    }

    private static SubscriptionInfo info(long sid, long ssid, String name) {
        SubscriptionInfo info = new SubscriptionInfo();
        info.sid = sid;
        info.ssid = ssid;
        info.liveName = name;
        return info;
    }
}
