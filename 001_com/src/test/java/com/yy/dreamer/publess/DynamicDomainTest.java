/*
 * Checks how DynamicDomain's current config is chosen. With nothing saved it starts from the
 * default domains. It then follows JSON pushed for the dynamic_domain key through Publess. Once an
 * instance has been marked, that instance is returned and later pushes no longer change its app
 * domain.
 */
package com.yy.dreamer.publess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.example.configcenter.Publess;
import com.yy.mobile.config.BasicConfig;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DynamicDomainTest {

    @Test
    public void serverDomainsApplyUntilAMarkedCopyTakesOver() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        // Nothing saved: the defaults, then what the config center sends (through DynamicDomainInitializer).
        assertEquals("app.example", DynamicDomain.Companion.getConfig().getAppDomain());
        // The pushed JSON maps http_domain to the app domain and fts_domain to the fts domain, as
        // the next two asserts read back.
        Publess.put(DynamicDomain.class,
                Collections.singletonMap("dynamic_domain", "{\"http_domain\":\"a.example\",\"fts_domain\":\"f.example\"}"));
        assertEquals("a.example", DynamicDomain.Companion.getConfig().getAppDomain());
        assertEquals("f.example", DynamicDomain.Companion.getConfig().getFtsDomain());

        DynamicDomain marked = new DynamicDomain();
        marked.setAppDomain("x.example");
        marked.mark();
        // assertSame checks that getConfig returns the marked instance itself, not an equal copy.
        assertSame(marked, DynamicDomain.Companion.getConfig());
        // The saved copy wins over later server values.
        Publess.put(DynamicDomain.class, Collections.singletonMap("dynamic_domain", "{\"http_domain\":\"b.example\"}"));
        // The push of b.example is ignored, so the marked value x.example remains.
        assertEquals("x.example", DynamicDomain.Companion.getConfig().getAppDomain());
    }
}
