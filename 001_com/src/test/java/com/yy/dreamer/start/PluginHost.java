/*
 * Drives the whole app from its launcher intent under Robolectric, against a local server from
 * appserver.AppServer, and prints what each screen shows instead of asserting. host grants every
 * permission the package requests, fakes a network location and a package installer, and answers
 * the consent and age dialogs. It then starts the main page and walks four steps in order: the
 * fate page on both tabs and again with the server stopped, the login page, update checks for two
 * versions, and the live room components. start builds each activity from an intent the app itself
 * fired. The idle helpers let background work post back to the main looper between steps.
 * Recursive view walkers print visible labels and find or click views by text or type.
 */
package com.yy.dreamer.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.duowan.appupdatelib.UpdateManager;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.dreamer.R;
import com.yy.dreamer.fate.FateContentListFragment;
import com.yy.dreamer.fate.FateMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import fatelist.RecommendListItem;
import loginapi.LoginService;
import tv.athena.live.api.IYYViewerComponentApi;
import tv.athena.live.base.arch.IComponentApi;
import tv.athena.live.common.CommonConfig;
import tv.athena.live.room.LiveRoomComponentManager;
import tv.athena.live.virtualcamera.VirtualCameraParams;
import tv.athena.live.virtualcamera.api.IVirtualCameraApi;

/**
 * The README's host example for the parts of the app that only its plug-ins (not in this build) call. After the app
 * has started as the start command starts it (consent given), it does the plug-ins' part through the app's own entry
 * points, with the local app server: the fate page (推荐, then 附近 at the device location {@code host.location}, then
 * with the server stopped), the login page from the registry's {@code LoginService}, the update check of the versions
 * {@code host.versions} (the first older than the release, the second not) and the live room kit's components. It
 * prints what each step shows. Not part of the test run: {@code mvn test -Dtest=PluginHost}
 * {@code -Dsurefire.failIfNoSpecifiedTests=false [-Dhost.location=LON,LAT] [-Dhost.versions=OLD,CURRENT]}.
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = com.yy.dreamer.testing.ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
@org.robolectric.annotation.experimental.LazyApplication(org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON)
public class PluginHost {

    @Test
    public void host() throws Exception {
        // The returned address is only printed; the server is stopped and restarted in step 1 and
        // stopped again at the end.
        String server = appserver.AppServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Grants exactly the permissions the package declares, read from its own PackageInfo, so
        // no permission prompt appears.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Without the properties, the location is longitude 116.40, latitude 39.95 and the
        // versions are 2.0.9 then 2.1.0. Values are split on commas, so a location with no comma
        // leaves at[1] out of range.
        String[] at = System.getProperty("host.location", "116.40,39.95").split(",");
        String[] versions = System.getProperty("host.versions", "2.0.9,2.1.0").split(",");
        // The device: its location, and an installer for packages.
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The provider is enabled and given this fix, so location requests in the app receive it.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLongitude(Double.parseDouble(at[0]));
        here.setLatitude(Double.parseDouble(at[1]));
        shadowOf(locations).simulateLocation(here);
        ComponentName installer = new ComponentName("android.packageinstaller", "android.packageinstaller.InstallStart");
        IntentFilter packages = new IntentFilter(Intent.ACTION_VIEW);
        packages.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addDataScheme("content");
        packages.addDataType("application/vnd.android.package-archive");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(installer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(installer, packages);

        System.out.println("== app server at " + server + "; start with consent");
        // Launches whatever activity the package's launcher intent names.
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Answers the two startup dialogs in order by the text of their buttons, consent first and
        // then the age question; the idle before each lets the dialog appear.
        for (String answer : new String[]{"同意", "是的，我已满18岁"}) {
            idle();
            click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), answer);
        }
        idle();
        // Robolectric only records started intents, so the main page's intent is read from the
        // app's shadow and built here.
        FragmentActivity main = (FragmentActivity) start(shadowOf(app).getNextStartedActivity());
        idle();
        System.out.println("== splash finishing " + splash.isFinishing() + ", main page " + main.getClass().getName());

        System.out.println("\n== 1. fate page (Tabs plug-in's bottom tab), device at " + here.getLongitude() + ","
                + here.getLatitude());
        FateMainFragment fate = showFate(main);
        // Each tab's title is printed before its list.
        System.out.println("-- tab " + fate.getViewPager().getAdapter().getPageTitle(0));
        showList(fate, 0);
        // Switching the pager to tab 1 loads that list; the idle gives its request time to return.
        fate.getViewPager().setCurrentItem(1);
        idle();
        System.out.println("-- tab " + fate.getViewPager().getAdapter().getPageTitle(1));
        showList(fate, 1);
        // With the server stopped, a freshly opened fate page shows how the list and status layout
        // look when requests fail; the server is restarted for the later steps.
        appserver.AppServer.stop();
        System.out.println("-- server stopped, page opened again: tab " + fate.getViewPager().getAdapter().getPageTitle(0));
        showList(showFate(main), 0);
        appserver.AppServer.start();

        System.out.println("\n== 2. login page (LoginService from the registry)");
        // Opens the login page through the service registered with DartsApi; the started intent is
        // read from the main activity's shadow.
        DartsApi.getDartsNullable(LoginService.class).gotoLoginActivity();
        Activity page = start(shadowOf(main).getNextStartedActivity());
        idle();
        show(page);
        // The last child of w_aw_fw_u is the icon that is tapped, and the first CheckBox found in
        // the window is the agreement box.
        ViewGroup icons = page.findViewById(R.id.w_aw_fw_u);
        CheckBox agreement = find(page.getWindow().getDecorView(), CheckBox.class);
        View icon = icons.getChildAt(icons.getChildCount() - 1);
        System.out.println("-- tap " + icon.getContentDescription() + ", agreement ticked " + agreement.isChecked());
        // The first tap is made with the box unticked, and the dialog it leaves is answered with
        // 不同意 before the box is ticked.
        icon.performClick();
        idle();
        showDialogs();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不同意");
        idle();
        agreement.setChecked(true);
        System.out.println("-- tap " + icon.getContentDescription() + ", agreement ticked " + agreement.isChecked());
        // The second tap, with the box ticked; the latest toast and any open dialogs show what it
        // led to.
        icon.performClick();
        idle();
        System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        showDialogs();
        // Finished so the next step works from the main activity again.
        page.finish();
        idle();

        System.out.println("\n== 3. app update (UpdateManager)");
        for (String version : versions) {
            // Each pass reconfigures the shared UpdateManager with that source version, prepares
            // it and runs checkUpdate(1) from a builder made on main.
            UpdateManager.INSTANCE.setDebug(true).setAppId("dreamer").setSourceVersion(version).setShowDialog(true);
            UpdateManager.INSTANCE.prepareUpdate(app);
            UpdateManager.INSTANCE.createBuilder(main).build().checkUpdate(1);
            // Waits for a dialog newer than the one shown before; if none comes in time, the
            // previous latest dialog is returned.
            Dialog dialog = waitForDialog();
            System.out.println("-- version " + version + ": dialog");
            show(dialog.getWindow().getDecorView(), "   ");
            // click returns false when no visible 立即下载 text exists, and the dialog is then
            // dismissed. Otherwise it polls up to 100 times, 100 ms of sleep plus one second of
            // looper time each, for an installer intent.
            if (click(dialog.getWindow().getDecorView(), "立即下载")) {
                Intent install = null;
                for (int i = 0; i < 100 && install == null; i++) {
                    Thread.sleep(100);
                    idle(1);
                    install = shadowOf(app).getNextStartedActivity();
                }
                System.out.println("-- pressed 立即下载; installer intent: " + install
                        + (install == null ? "" : ", data " + install.getData()));
            } else {
                dialog.dismiss();
            }
        }
        // UpdateManager is a singleton, so debug is switched off again after both passes.
        UpdateManager.INSTANCE.setDebug(false);

        System.out.println("\n== 4. live room kit (LiveRoomComponentManager)");
        LiveRoomComponentManager room = new LiveRoomComponentManager();
        // Requests two component APIs by interface; the keys of getAllComponents show which were
        // created.
        room.initComponent(null, 50001L, Arrays.<Class<? extends IComponentApi>>asList(IYYViewerComponentApi.class,
                IVirtualCameraApi.class), new CommonConfig());
        System.out.println("-- components: " + room.getAllComponents().keySet());
        System.out.println("-- viewer API: " + room.getComponentApi(IYYViewerComponentApi.class));
        IVirtualCameraApi camera = room.getComponentApi(IVirtualCameraApi.class);
        System.out.println("-- virtual-camera API: " + camera);
        // startVirtualCamera is called before and after createEngine, so the two printed results
        // show the engine's effect.
        System.out.println("   start before an engine: " + camera.startVirtualCamera(new VirtualCameraParams()));
        camera.createEngine(app, "dreamer", "hdid");
        System.out.println("   start after createEngine: " + camera.startVirtualCamera(new VirtualCameraParams()));
        // The message is a two-byte payload with a length argument of 2.
        System.out.println("   send a message: " + camera.sendVirtualCameraMessage(1, new byte[]{1, 2}, 2));
        // The components are released before the server is stopped.
        room.deInitComponent();
        appserver.AppServer.stop();
    }

    /** Android's part: creates the activity an intent names and takes it to the front. */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The class is loaded from the intent's component name, so an intent without an explicit
        // component fails here; setup() runs the lifecycle up to resume.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /** The Tabs plug-in's part: the fate page in the main page's container. */
    private static FateMainFragment showFate(FragmentActivity main) throws InterruptedException {
        // commitNow applies the replace synchronously, and idle then lets the page's loads post
        // back.
        FateMainFragment fate = FateMainFragment.Companion.newInstance("fate");
        main.getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fate).commitNow();
        idle();
        return fate;
    }

    private static void showList(FateMainFragment fate, int tab) {
        // n counts only FateContentListFragment children, in the child manager's order; n++ == tab
        // compares before incrementing, so tab 0 picks the first list.
        int n = 0;
        for (Fragment f : fate.getChildFragmentManager().getFragments()) {
            if (f instanceof FateContentListFragment && n++ == tab) {
                FateContentListFragment list = (FateContentListFragment) f;
                // Each row is cast to RecommendListItem; its distance is printed only when
                // present.
                System.out.println("   " + list.getRecommendAdapter().getData().size() + " rows");
                for (Object row : list.getRecommendAdapter().getData()) {
                    RecommendListItem item = (RecommendListItem) row;
                    System.out.println("   " + item.getItem().getNick()
                            + (item.getItem().getDistance() == null ? "" : "  " + item.getItem().getDistance()));
                }
                // The status layout is printed with a [state] prefix only while it is visible.
                if (list.getStatusLayout().getVisibility() == View.VISIBLE) {
                    show(list.getStatusLayout(), "   [state] ");
                }
            }
        }
    }

    /**
     * Polls up to 100 times, 50 ms of sleep plus one second of looper time each, until
     * getLatestDialog returns a different instance.
     */
    private static Dialog waitForDialog() throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == before; i++) {
            Thread.sleep(50);
            idle(1);
        }
        return ShadowDialog.getLatestDialog();
    }

    private static void idle() throws InterruptedException {
        // Five rounds by default, about 5 s simulated and 0.5 s real.
        idle(5);
    }

    /** Lets the main looper run, giving work on background threads time to post back. */
    private static void idle(int seconds) throws InterruptedException {
        // Each round advances the main looper one simulated second, then sleeps 100 ms of real
        // time so background threads can post.
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
        }
    }

    private static void show(Activity activity) {
        System.out.println("-- screen " + activity.getClass().getSimpleName());
        show(activity.getWindow().getDecorView(), "   ");
    }

    private static void showDialogs() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("   -- dialog");
                show(dialog.getWindow().getDecorView(), "      ");
            }
        }
    }

    /** Prints the texts and controls that are shown. */
    private static void show(View view, String indent) {
        // A hidden view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Text views print their text and other views their content description; null or empty
        // labels print nothing.
        CharSequence label = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        if (label != null && label.length() > 0) {
            // CheckBox is a clickable TextView, so it is tested before isClickable to get the
            // [check] tag.
            System.out.println(indent + (view instanceof CheckBox ? "[check] " : view.isClickable() ? "[button] "
                    : "[text] ") + label);
        }
        // The loop condition doubles as the ViewGroup test, so a plain view has no children to
        // visit.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            show(((ViewGroup) view).getChildAt(i), indent);
        }
    }

    private static boolean click(View view, String text) {
        View target = find(view, text);
        // False when no visible view has the text, or when performClick finds no click listener to
        // call.
        return target != null && target.performClick();
    }

    private static View find(View view, String text) {
        // Depth-first, exact match through contentEquals, returning the first visible TextView;
        // children of a hidden view are still searched.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView
                && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Returns the first view of the type in depth-first order, the root included, without any
        // visibility check.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
