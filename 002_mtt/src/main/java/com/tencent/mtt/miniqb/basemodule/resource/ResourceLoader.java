/*
 * Keeps a static context, Resources and package name set by init; every name lookup goes through
 * id(), which asks getIdentifier in that package, and each getter returns 0 or null when the id is
 * 0. Before init runs, id() gives 0, so every lookup reports missing and getContext returns null.
 * Asset streams always come from the context's own assets, never from the resource apk.
 */
package com.tencent.mtt.miniqb.basemodule.resource;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;

import java.io.File;
import java.io.InputStream;

/**
 * Looks up the plug-in's resources by name. They come from the resource apk
 * (&lt;install dir&gt;/miniqbres.apk) when it can be read, else from the host context's own package.
 * A missing name gives 0 / null.
 */
public class ResourceLoader {
    private static Context appContext;
    private static Resources resources;
    private static String packageName;

    public static void init(Context context, String apkPath) {
        appContext = context;
        // The host's pair is set first, so a missing or unreadable apk leaves the host's own
        // resources in use.
        resources = context.getResources();
        packageName = context.getPackageName();
        // Only a path that names an existing regular file is tried.
        if (apkPath != null && new File(apkPath).isFile()) {
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo info = pm.getPackageArchiveInfo(apkPath, 0);
                if (info != null && info.applicationInfo != null) {
                    ApplicationInfo ai = info.applicationInfo;
                    // sourceDir and publicSourceDir are pointed at the archive so that
                    // getResourcesForApplication loads the resources from that file.
                    ai.sourceDir = apkPath;
                    ai.publicSourceDir = apkPath;
                    resources = pm.getResourcesForApplication(ai);
                    // getIdentifier must be asked with the package the resources belong to, so the
                    // name switches to the apk's package.
                    packageName = info.packageName;
                }
            } catch (Exception e) {
                // Any failure restores the host pair, so that resources and packageName come from
                // the same package.
                resources = context.getResources();
                packageName = context.getPackageName();
            }
        }
    }

    public static Context getContext() { return appContext; }

    /**
     * Returns the same context as getContext.
     */
    public static Context getAppContext() { return appContext; }

    public static Resources getResources() { return resources; }

    private static int id(String name, String type) {
        // A null resources (before init) or a null name gives 0, which every caller treats as
        // missing.
        if (resources == null || name == null) return 0;
        return resources.getIdentifier(name, type, packageName);
    }

    public static Drawable getDrawable(String name) {
        int id = id(name, "drawable");
        // Falls back to a color resource, so a name defined only as a color still yields a
        // drawable.
        if (id == 0) id = id(name, "color");
        if (id == 0) return null;
        try {
            return resources.getDrawable(id, null);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    public static Bitmap getBitmap(String name) {
        int id = id(name, "drawable");
        // Only drawable resources are tried; decodeResource gives null when the resource is not a
        // decodable image.
        return id == 0 ? null : BitmapFactory.decodeResource(resources, id);
    }

    public static int getColor(String name) {
        int id = id(name, "color");
        // 0 stands both for a missing name and for a fully transparent color, and callers cannot
        // tell the two apart.
        return id == 0 ? 0 : resources.getColor(id, null);
    }

    public static int getDimension(String name) {
        int id = id(name, "dimen");
        // The cast truncates: 10.6px gives 10 here, 11 from getDimensionPixelSize, which rounds,
        // and 10 from getDimensionPixelOffset.
        return id == 0 ? 0 : (int) resources.getDimension(id);
    }

    public static int getDimensionPixelSize(String name) {
        int id = id(name, "dimen");
        return id == 0 ? 0 : resources.getDimensionPixelSize(id);
    }

    public static int getDimensionPixelOffset(String name) {
        int id = id(name, "dimen");
        return id == 0 ? 0 : resources.getDimensionPixelOffset(id);
    }

    public static int getDimen(String name) {
        return getDimensionPixelSize(name);
    }

    public static String getString(String name) {
        int id = id(name, "string");
        return id == 0 ? null : resources.getString(id);
    }

    public static String getText(String name) {
        return getString(name);
    }

    /** The text of a resource given by name and type ("string"). */
    public static String getText(String name, String type) {
        // type is passed straight to getIdentifier as the resource type.
        int id = id(name, type);
        return id == 0 ? null : resources.getString(id);
    }

    public static int getStyleId(String name) { return id(name, "style"); }

    /** A string resource by name, or null. */
    public static Object load(String name) { return getString(name); }

    public static Context getThemedContext(Context context, String styleName) {
        int style = getStyleId(styleName);
        // A missing style returns the given context unwrapped.
        return style == 0 ? context : new ContextThemeWrapper(context, style);
    }

    /** The dialog-themed application context ("x5_dialogTheme"). */
    public static Context getDialogTheme() {
        // Null before init; the context is unthemed when the style is not found.
        return appContext == null ? null : getThemedContext(appContext, "x5_dialogTheme");
    }

    /**
     * Any exception, such as a missing asset, gives null; a returned stream must be closed by the
     * caller.
     */
    private static InputStream openAsset(String name) {
        if (appContext == null) return null;
        try {
            return appContext.getAssets().open(name);
        } catch (Exception e) {
            return null;
        }
    }

    /** The default top sites ("name;url" lines) from the assets, or null. */
    public static InputStream openDefaultTopSites() { return openAsset("miniqb/topsites.txt"); }

    /** The debug page from the assets, or null. */
    public static InputStream getDebugPageStream() { return openAsset("miniqb/debug.html"); }
}
