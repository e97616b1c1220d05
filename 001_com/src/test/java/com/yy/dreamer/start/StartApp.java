package com.yy.dreamer.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The README's start command: starts the app under Robolectric as Android does (the manifest's application, then
 * its launcher activity, with an optional deep link), lets the main looper run, prints what each screen shows and
 * writes a PNG of the last one. Not part of the test run: {@code mvn test -Dtest=StartApp [-Dstart.link=URI]
 * [-Dstart.click=TEXT,TEXT] [-Dstart.runs=2]} (a link given as a path, /..., is that page of the local app server;
 * clicks, in order, the controls with those texts on the screens that open; starts the launcher that many times in one app process; the system's runtime-permission dialog is answered
 * "allow").
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// MMKV's native store does not load on the JVM: its in-memory stand-in.
@org.robolectric.annotation.Config(shadows = com.yy.dreamer.testing.ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
@org.robolectric.annotation.experimental.LazyApplication(org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The app's servers: the local replacement, with the app's test environment pointed at it before the
        // application starts (the application is created lazily, by the getApplication() below).
        String server = appserver.AppServer.start();
        System.out.println("== app server at " + server);
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("== application " + app.getClass().getName() + " started");
        // Robolectric has no system permission dialog: it is answered "allow" for what the manifest asks.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        List<String> clicks = new ArrayList<>();
        for (String c : System.getProperty("start.click", "").split(",")) {
            if (!c.trim().isEmpty()) {
                clicks.add(c.trim());
            }
        }
        int runs = Integer.parseInt(System.getProperty("start.runs", "1"));
        Activity last = null;
        for (int run = 1; run <= runs; run++) {
            Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (next == null) {
                System.out.println("== the manifest names no launcher activity");
                return;
            }
            String link = System.getProperty("start.link", "");
            if (link.startsWith("/")) {
                // a path: that page of the local app server, whose port is chosen at start
                link = server + link;
            }
            if (!link.isEmpty()) {
                next.setAction(Intent.ACTION_VIEW).setData(Uri.parse(link));
            }
            System.out.println("== start " + run);
            for (int screens = 0; next != null && screens < 10; screens++) {
                Class<? extends Activity> screen;
                try {
                    screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                } catch (ClassNotFoundException e) {
                    System.out.println("== next screen " + next.getComponent().getClassName() + " is not in the build");
                    break;
                }
                last = Robolectric.buildActivity(screen, next).setup().get();
                idle();
                show(last);
                while (!clicks.isEmpty() && click(last, clicks.get(0))) {
                    System.out.println("== clicked '" + clicks.remove(0) + "'");
                    idle();
                    show(last);
                }
                next = shadowOf(app).getNextStartedActivity();
            }
        }
        if (last != null) {
            View root = last.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            String out = System.getProperty("start.png", "target/start-screen.png");
            try (FileOutputStream png = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            System.out.println("== screenshot of " + last.getClass().getSimpleName() + " in " + out);
        }
    }

    /** Lets the main looper run 5 s of app time, giving work on background threads time to post back. */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
        }
    }

    private static void show(Activity activity) {
        System.out.println("== screen " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        print(activity.getWindow().getDecorView(), "  ");
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                System.out.println("  -- dialog");
                print(dialog.getWindow().getDecorView(), "    ");
            }
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String kind = view instanceof EditText ? "input" : view instanceof CompoundButton ? "check"
                    : view instanceof Button || view.isClickable() ? "button" : "text";
            System.out.println(indent + "[" + kind + "] " + ((TextView) view).getText());
        } else if (view instanceof WebView) {
            System.out.println(indent + "[web " + view.getClass().getSimpleName() + "] " + ((WebView) view).getUrl());
        } else if (view.isClickable() && !(view instanceof ViewGroup)) {
            System.out.println(indent + "[control] " + view.getClass().getSimpleName());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }

    private static boolean click(Activity activity, String text) {
        List<View> roots = new ArrayList<>(Arrays.asList(activity.getWindow().getDecorView()));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                roots.add(0, dialog.getWindow().getDecorView());
            }
        }
        for (View root : roots) {
            View target = find(root, text);
            if (target != null) {
                return target.performClick();
            }
        }
        return false;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
