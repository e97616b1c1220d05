/*
 * Checks the rules kept by PhotoPickLimits.INSTANCE: which picked media pass checkPhoto, how
 * videos are counted in a selection, and how a selection becomes a list of paths. The media helper
 * builds each PhotoInfo from a mime type, a time and a byte size. It takes the file extension from
 * the mime type, so videos end in mp4 and everything else in jpg.
 */
package com.yy.core.ui.widget.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.yy.core.ui.widget.photo.photopicker.PhotoInfo;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickLimitsTest {

    /**
     * timeMs goes to setTime, which the video cases below treat as the clip length in
     * milliseconds; bytes goes to setSize.
     */
    private static PhotoInfo media(String mime, long timeMs, long bytes) {
        PhotoInfo info = new PhotoInfo();
        info.setImage("/sdcard/a." + (mime.startsWith("video") ? "mp4" : "jpg"));
        info.setMimeType(mime);
        info.setTime(timeMs);
        info.setSize(bytes);
        return info;
    }

    @Test
    public void videoLimitsApplyOnlyToVideos() {
        PhotoPickLimits limits = PhotoPickLimits.INSTANCE;
        assertFalse(limits.checkPhoto(null));
        // A 500 MiB image passes, so the size cap tested below applies to videos only.
        assertTrue(limits.checkPhoto(media("image/jpeg", 0, 500L * 1024 * 1024)));
        assertTrue(limits.checkPhoto(media("video/mp4", 15_000, 1024)));
        // 15,000 ms passes and 15,001 ms fails, so the upper duration bound is inclusive at
        // exactly 15 seconds.
        assertFalse(limits.checkPhoto(media("video/mp4", 15_001, 1024)));
        // 999 ms also fails, so clips that are too short are rejected as well.
        assertFalse(limits.checkPhoto(media("video/mp4", 999, 1024)));
        // A 5-second video of 100 MiB plus one byte (104,857,601 bytes) fails on size alone.
        assertFalse(limits.checkPhoto(media("video/mp4", 5_000, 100L * 1024 * 1024 + 1)));
    }

    @Test
    public void countsVideosAndExtractsPaths() {
        PhotoInfo image = media("image/png", 0, 1);
        PhotoInfo video = media("video/mp4", 2_000, 1);
        assertEquals(1, PhotoPickLimits.INSTANCE.countVideos(Arrays.asList(image, video)));
        // A null list counts as zero videos instead of throwing.
        assertEquals(0, PhotoPickLimits.INSTANCE.countVideos(null));
        assertEquals(Arrays.asList(image.getImage(), video.getImage()),
                PhotoPickLimits.INSTANCE.getImagePaths(Arrays.asList(image, video)));
    }
}
