/*
 * Checks MarketRateHelper.rateApp in two cases. When the manufacturer has its own store and that
 * store resolves a market details link for this app, rateApp starts that store on the details
 * page. When no store resolves the link, no activity is started.
 */
package com.yy.mobile.plugin.dreamerhome.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class MarketRateHelperTest {

    @Test
    public void aXiaomiPhoneOpensItsOwnStoreOnTheDetailsPage() {
        ShadowBuild.setManufacturer("Xiaomi");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Uri details = Uri.parse("market://details?id=" + activity.getPackageName() + "&back=true");
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.xiaomi.market";
        store.activityInfo.name = "Store";
        // Registering a resolver for the exact view intent, limited to the store's package, lets
        // the package manager report that store as able to open the link.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, details).setPackage("com.xiaomi.market"), store);

        MarketRateHelper.INSTANCE.rateApp(activity);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.xiaomi.market", started.getPackage());
        assertEquals(details, started.getData());
    }

    @Test
    public void withoutAnyStoreNothingIsOpened() {
        // This manufacturer string has no store of its own and no resolvers are registered, so
        // rateApp has nothing to open.
        ShadowBuild.setManufacturer("acme");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        MarketRateHelper.INSTANCE.rateApp(activity);

        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
