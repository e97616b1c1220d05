package com.tencent.mtt.miniqb.base.ui.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;

import java.util.Locale;

/**
 * The icon of a file: the app icon of an APK, a thumbnail of an image, else the type icon given by
 * resource name.
 */
public class IconView extends ImageView {
    private String displayName;
    private String fileType;
    private String fileFormat;
    private boolean showFormat;
    private String iconResName;

    public IconView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /** Shows the file's own picture (image thumbnail or APK icon) when it can be read. */
    public void setImagePath(String path) {
        Drawable d = loadFileIcon(path);
        if (d != null) {
            setImageDrawable(d);
        } else if (iconResName != null) {
            setImageDrawable(ResourceLoader.getDrawable(iconResName));
        }
    }

    /** The type icon by resource name; shown until a file icon replaces it. */
    public void setIconResName(String name) {
        iconResName = name;
        Drawable d = ResourceLoader.getDrawable(name);
        if (d != null) setImageDrawable(d);
    }

    /** Shows the file's own icon when it has one, else keeps the type icon. */
    public void setFilePath(String path) {
        setImagePath(path);
    }

    public void setDisplayName(String name) {
        displayName = name;
        setContentDescription(name);
    }

    public void setFileType(String type) {
        fileType = type;
    }

    public void setFileFormat(String format) {
        fileFormat = format;
    }

    public void setShowFormat(boolean show) {
        showFormat = show;
    }

    private Drawable loadFileIcon(String path) {
        if (TextUtils.isEmpty(path)) return null;
        String lower = path.toLowerCase(Locale.ROOT);
        try {
            if (lower.endsWith(".apk")) {
                PackageManager pm = getContext().getPackageManager();
                PackageInfo info = pm.getPackageArchiveInfo(path, 0);
                if (info == null || info.applicationInfo == null) return null;
                ApplicationInfo ai = info.applicationInfo;
                ai.sourceDir = path;
                ai.publicSourceDir = path;
                return ai.loadIcon(pm);
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            if (bounds.outWidth <= 0) return null;
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = Math.max(1, Math.min(bounds.outWidth, bounds.outHeight) / 128);
            Bitmap b = BitmapFactory.decodeFile(path, opts);
            return b == null ? null : new android.graphics.drawable.BitmapDrawable(getResources(), b);
        } catch (Exception e) {
            return null;
        }
    }
}
