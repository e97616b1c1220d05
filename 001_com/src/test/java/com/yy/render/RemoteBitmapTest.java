/*
 * Checks that asInterface, given a stub in the same process, returns that same stub rather than a
 * wrapper, so calls go straight to the local object.
 */
package com.yy.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteBitmapTest {

    @Test
    public void localStubIsReturnedAsItselfAndServesTheBitmap() throws Exception {
        final Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        RemoteBitmap.RemoteBitmapStub stub = new RemoteBitmap.RemoteBitmapStub() {
            @Override
            public Bitmap getBitmap() {
                return bitmap;
            }
        };
        RemoteBitmap remote = RemoteBitmap.RemoteBitmapStub.asInterface(stub);
        assertSame(stub, remote);
        // A width of 2 shows the call reached the stub's own getBitmap and its 2x2 bitmap.
        assertEquals(2, remote.getBitmap().getWidth());
    }
}
