/*
 * Checks the lifecycle of the three player-view factories: the surface lookup works while a view
 * is live, and destroyView forgets the view. The multi factory also hands out a cached view.
 */
package tv.athena.live.thunderimpl.factory;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerViewFactoryTest {
    /**
     * One Robolectric application context shared by all the tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void normalFactoryTracksEachViewAndForgetsDestroyedOnes() {
        NormalPlayerViewFactory factory = new NormalPlayerViewFactory();
        // createView returns Object, so it is cast before the surface lookup.
        View view = (View) factory.createView(context);
        SurfaceView surface = factory.getSurfaceView(view);
        assertNotNull(surface);
        factory.destroyView(view);
        // After destroyView the factory no longer has the view, so the lookup gives null.
        assertNull(factory.getSurfaceView(view));
    }

    @Test
    public void multiFactoryHandsOutOneCachedViewUntilDestroyed() {
        MultiPlayerViewFactory factory = new MultiPlayerViewFactory();
        View first = factory.createPlayerView(context);
        // A second call returns the same cached instance while the first has not been destroyed.
        assertSame(first, factory.createPlayerView(context));
        factory.destroyView(first);
        // After destroy a view is still handed out; whether it is a new instance is not checked.
        assertNotNull(factory.createPlayerView(context));
    }

    @Test
    public void previewFactoryGivesThePreviewSurface() {
        PreviewViewFactory factory = new PreviewViewFactory();
        View preview = factory.createPreviewView(context);
        assertNotNull(factory.getSurfaceView(preview));
        factory.destroyView(preview);
        // As with the normal factory, a destroyed preview has no surface any more.
        assertNull(factory.getSurfaceView(preview));
    }
}
