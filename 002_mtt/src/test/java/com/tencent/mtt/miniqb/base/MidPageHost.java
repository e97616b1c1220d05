/*
 * Runs a scripted host session against the plug-in under Robolectric and prints each step instead
 * of asserting. A local app server supplies the pages and the download file, and FakeCore records
 * the URLs loaded and the statuses it is told. After MidPage.init, each step calls one MidPage
 * entry point. It then calls idle() so posted main-thread work runs before the step reads the
 * activity's content layers, the latest dialog or the task store. The finally block releases the
 * controller, clears the core hook, restores the default service provider and stops the server, so
 * the next test does not inherit this run's static state.
 */
package com.tencent.mtt.miniqb.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tencent.mtt.miniqb.download.engine.database.TaskStore;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.ProgressButton;

import dalvik.system.DexClassLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

/**
 * The README's host example for the mini-browser plug-in: does the web-view core host's part and no more. It boots
 * the plug-in through MidPage's static methods, opens a URL and another over it, a local document, a download (both
 * from the local app server) and three images (from the third), and closes, printing what each step shows. The core
 * is the tests' FakeCore. Not part of the test run: {@code mvn test -Dtest=MidPageHost -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
public class MidPageHost {

    @Test
    public void host() throws Exception {
        // The returned base URL prefixes every page and file the session asks for.
        String server = appserver.AppServer.start();
        FakeCore core = new FakeCore().install();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One fresh temporary folder serves as the DexClassLoader's optimized directory and as the
        // install path handed to init.
        File dir = Files.createTempDirectory("tbs").toFile();
        // As on a device, the public Downloads folder lies under the external storage root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        try {
            // With an empty dex path, classes resolve through the test's own class loader, which
            // is passed in as parent.
            MidPage.init(activity, new DexClassLoader("", dir.getPath(), null, getClass().getClassLoader()),
                    dir.getPath());
            // The core's settings: the reader may offer the full browser for documents its plug-in lacks.
            new FakeSmttService().install().intPrefs.put("ANDROID_FILE_READER_UPGRADE_GRAY", 1);
            System.out.println("== boot: version " + MidPage.getMiniQBVC() + ", UA " + MidPage.getMiniQBUA());

            // The code is printed, not checked; the open tests expect 0 for success and 1001 when
            // the context is not an activity.
            int code = MidPage.startQBWeb(activity, server + "/");
            // The open posts its loading to the main looper, so core.loaded only holds the URL
            // after this idle.
            idle();
            System.out.println("== open URL: " + code + ", core loaded " + core.loaded);
            show(activity.findViewById(android.R.id.content), "");
            // A second open while the first page shows; the printed URL and layer count tell
            // whether the new page replaced the old one or was stacked over it.
            code = MidPage.startQBWeb(activity, server + "/?again");
            idle();
            System.out.println("== open again: " + code + ", showing " + MidPageController.midPageView.getCurrentUrl()
                    + ", layers over the activity: " + layers(activity));

            // The file has a .docx name but plain text inside; it gives canOpenFile and
            // startMiniQB a real path to work on.
            File doc = new File(dir, "notes.docx");
            try (FileOutputStream out = new FileOutputStream(doc)) {
                out.write("made-up document".getBytes("UTF-8"));
            }
            System.out.println("== can open " + doc + ": " + MidPage.canOpenFile(activity, doc.getPath()));
            code = MidPage.startMiniQB(activity, doc.getPath(), "host", Collections.singletonMap("local", "true"),
                    value -> System.out.println("== reader says: " + value));
            idle();
            System.out.println("== open document: " + code);
            // Prints the reader's dialog if one is showing; closeFileReader then closes the reader
            // before the download step begins.
            dialog();
            MidPage.closeFileReader();

            String file = server + "/files/app-2.1.0.apk";
            MidPage.onDownloadStart(activity, file, "host-ua", null, "application/vnd.android.package-archive",
                    "app-2.1.0.apk", server + "/", 18, null, null);
            idle();
            System.out.println("== download " + file);
            // The download first shows a sheet, and the task starts only after the sheet's button
            // is clicked below.
            Dialog sheet = dialog();
            // The user's part: the sheet's download button.
            click(sheet.getWindow().getDecorView(), ProgressButton.class);
            com.tencent.mtt.miniqb.download.http.DownloadTask task = null;
            // Polls up to 100 rounds of 100 ms, about 10 s, while no task is stored for the URL,
            // the task still runs, or its state is below 3; each round idles so main-thread
            // callbacks can advance the task.
            for (int i = 0; i < 100 && (task == null || task.isRunning() || task.getState() < 3); i++) {
                Thread.sleep(100);
                idle();
                task = TaskStore.findByUrl(file);
            }
            System.out.println("== downloaded: state " + (task == null ? "none" : task.getState() + ", "
                    + new File(task.getFileDir(), task.getFileName()) + " " + task.getTotalSize() + " bytes"));

            // getNextStartedActivity takes the intent off the queue; the same 10 s polling waits
            // for an activity start following the finished download.
            Intent install = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
            for (int i = 0; i < 100 && install == null; i++) {
                Thread.sleep(100);
                idle();
                install = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
            }
            System.out.println("== handed on: " + (install == null ? "nothing" : install.getData() + " " + install.getType()));

            // The TreeMap orders the three 4x4 bitmaps by key (a, b, c), so the pager's pages come
            // in a fixed order.
            Map<String, Bitmap> images = new TreeMap<>();
            for (String key : new String[] {"a", "b", "c"}) {
                images.put(key, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
            }
            code = MidPage.startMiniQBWithImages(activity, images, null, 2, "host");
            // The image viewer is read from the latest dialog; the first child of its content view
            // is cast to ViewPager, and the cast throws if it is anything else.
            ViewPager pager = (ViewPager) ((ViewGroup) dialog().findViewById(android.R.id.content)).getChildAt(0);
            System.out.println("== images: " + code + ", showing " + (pager.getCurrentItem() + 1) + " of "
                    + pager.getAdapter().getCount());
            MidPageController.getInstance().closeFileFrame(true, "host", true);

            MidPage.closeMiniQB("host");
            idle();
            System.out.println("== close: core told " + core.statuses + ", mid page " + MidPageController.midPageView
                    + ", layers over the activity: " + layers(activity));
        } finally {
            MidPageController.getInstance().releaseMemory();
            FakeCore.set(null);
            ServiceFactory.setProvider(new ModuleInitializer());
            appserver.AppServer.stop();
        }
    }

    /**
     * Counts direct children of the activity's content view: 0 means nothing lies over the
     * activity, and the open tests expect exactly 1 while a page shows.
     */
    private static int layers(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount();
    }

    /**
     * Advances the main looper's clock by 3 seconds and runs every task due by then, so delayed
     * posts fire as well.
     */
    private static void idle() {
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    /**
     * Returns the latest dialog even when it is no longer showing, but prints its views only while
     * it shows.
     */
    private static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            System.out.println("   dialog " + d.getClass().getSimpleName());
            show(d.getWindow().getDecorView(), "");
        }
        return d;
    }

    /**
     * A matching view returns its performClick result; if that is false, the parent's loop goes on
     * to the next sibling.
     */
    private static boolean click(View v, Class<?> type) {
        if (type.isInstance(v) && v.getVisibility() == View.VISIBLE) {
            return v.performClick();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (click(((ViewGroup) v).getChildAt(i), type)) {
                return true;
            }
        }
        return false;
    }

    /** Prints the views with texts, indented by depth. */
    private static void show(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        // Because && binds tighter than ||, a view with text always prints, while a group without
        // text prints only while the indent is under 8, i.e. down to depth 7.
        if (!text.isEmpty() || v instanceof ViewGroup && indent.length() < 8) {
            System.out.println("   " + indent + v.getClass().getSimpleName() + text);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                show(((ViewGroup) v).getChildAt(i), indent + " ");
            }
        }
    }
}
