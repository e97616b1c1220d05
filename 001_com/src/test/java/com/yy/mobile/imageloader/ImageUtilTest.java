/*
 * Builds a minimal JPEG whose only content is an Exif orientation tag, then checks that
 * ImageUtil.rotateBitmapByExif reads the tag from the file path. It must return a bitmap turned to
 * match, swapping width and height for a transposing orientation.
 */
package com.yy.mobile.imageloader;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A JPEG holding only an Exif block whose orientation tag is the given value. */
    private File jpegWithOrientation(int orientation) throws Exception {
        byte[] tiff = {
                'M', 'M', 0, 42, 0, 0, 0, 8,              // big-endian header, first IFD at 8
                0, 1,                                     // one entry
                0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, (byte) orientation, 0, 0, // Orientation, SHORT, 1
                0, 0, 0, 0 };                             // no next IFD
        byte[] app1Head = { 'E', 'x', 'i', 'f', 0, 0 };
        // The APP1 length field counts its own two bytes plus the payload, here 2 + 6 + 26 = 34,
        // and the next lines write it high byte first.
        int len = 2 + app1Head.length + tiff.length;
        File f = tmp.newFile("o.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[] { (byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE1, (byte) (len >> 8), (byte) len });
            out.write(app1Head);
            out.write(tiff);
            out.write(new byte[] { (byte) 0xFF, (byte) 0xD9 });
        }
        return f;
    }

    @Test
    public void exifTransposeTurnsTheImageAQuarter() throws Exception {
        Bitmap src = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);

        // The test name calls orientation 5 a transpose, so the 4 by 2 source must come back 2 by
        // 4; a bitmap that kept its shape would fail both assertions.
        Bitmap out = ImageUtil.rotateBitmapByExif(jpegWithOrientation(5).getPath(), src);

        assertEquals(2, out.getWidth());
        assertEquals(4, out.getHeight());
    }
}
