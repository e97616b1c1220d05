/*
 * Checks SettingStorageUtil's per-key selection against a Kinds registry that holds one
 * MixedKindWrapper under key "k". setUp must initialize Kinds with an ABStorage and that wrapper
 * before SettingStorageUtil gets the application. Storing selection 2 marks the key as custom and
 * reads back as value 1. A selection past the available groups, or a key missing from the
 * registry, makes the read throw.
 */
package com.duowan.kindsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.duowan.kindsActivity.util.SettingStorageUtil;
import com.duowan.mobile.main.kinds.ABStorage;
import com.duowan.mobile.main.kinds.Kind;
import com.duowan.mobile.main.kinds.KindStorage;
import com.duowan.mobile.main.kinds.Kinds;
import com.duowan.mobile.main.kinds.KindsFactory;
import com.duowan.mobile.main.kinds.wrapper.KindWrapper;
import com.duowan.mobile.main.kinds.wrapper.MixedKindWrapper;

import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingStorageUtilTest {

    @Before
    public void setUp() {
        // Kinds is a singleton, so each test initializes it again with a fresh storage and the
        // single wrapper.
        Kinds.INSTANCE.init(new ABStorage(), new KindsFactory() {
            @Override
            public List<KindWrapper<Kind, Object>> createWrappers(KindStorage storage) {
                // Key "k" with default value 0.
                return Collections.singletonList(new MixedKindWrapper(storage, "k", 0, Kind.class, 3, "a", "g"));
            }
        });
        SettingStorageUtil.INSTANCE.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void storedIndexCountsFromOne() {
        // Before any selection is stored, the key does not count as custom.
        assertFalse(SettingStorageUtil.INSTANCE.isCustomValueWithKey("k"));
        SettingStorageUtil.INSTANCE.setSelectWithKey("k", 2);
        assertTrue(SettingStorageUtil.INSTANCE.isCustomValueWithKey("k"));
        assertEquals(1, SettingStorageUtil.INSTANCE.getCustomValueWithKey("k"));
    }

    @Test(expected = RuntimeException.class)
    public void indexOutsideTheGroupsFails() {
        SettingStorageUtil.INSTANCE.setSelectWithKey("k", 9);
        SettingStorageUtil.INSTANCE.getCustomValueWithKey("k");
    }

    @Test(expected = NoSuchElementException.class)
    public void unknownKeyFails() {
        // "other" was never registered with Kinds.
        SettingStorageUtil.INSTANCE.getCustomValueWithKey("other");
    }
}
