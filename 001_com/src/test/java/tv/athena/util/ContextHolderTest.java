/*
 * Checks that ContextHolder and ContextProvider fall back to the application context set on
 * BasicConfig when no context has been given directly.
 */
package tv.athena.util;

import static org.junit.Assert.assertSame;

import android.app.Application;

import com.yy.mobile.config.BasicConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContextHolderTest {
    @After
    public void tearDown() {
        // Both holders are process-wide singletons, so they are reset after each test.
        ContextHolder.setContext(null);
        BasicConfig.getInstance().setAppContext(null);
    }

    @Test
    public void contextSetByTheAppStartIsGivenUntilTheHostSetsOne() {
        Application app = RuntimeEnvironment.getApplication();
        // With ContextHolder's own context null, both lookups return the app set on BasicConfig.
        ContextHolder.setContext(null);
        BasicConfig.getInstance().setAppContext(app);
        assertSame(app, ContextHolder.getContext());
        assertSame(app, ContextProvider.getAppContext());
    }
}
