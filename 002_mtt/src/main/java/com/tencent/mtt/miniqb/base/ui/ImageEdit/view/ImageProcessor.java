/*
 * Copies the JPEG at the given path to a new file in the same folder, named with the current time
 * in milliseconds. The copy runs on the main thread through a Handler: once after construction,
 * and again whenever the view is set VISIBLE. After each run the view hides itself and passes
 * ProcessCallback.onComplete the new path, or null on failure.
 */
package com.tencent.mtt.miniqb.base.ui.ImageEdit.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.tencent.mtt.miniqb.base.ui.ImageEdit.listener.ProcessCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes the editor's temp JPEG each time it is shown (once on creation): keeps it as its own
 * "edit_&lt;time&gt;.jpg" beside the temp file, reports that path (null when the copy failed) and
 * hides itself until shown again.
 */
public class ImageProcessor extends View {
    private final String path;
    private final ProcessCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable process = new Runnable() {
        @Override
        public void run() {
            String result = keep();
            // Calls super so that the override below is bypassed. The override only re-posts for
            // VISIBLE anyway.
            ImageProcessor.super.setVisibility(GONE);
            if (callback != null) callback.onComplete(result);
        }
    };

    public ImageProcessor(Context context, String path, ProcessCallback callback) {
        super(context);
        this.path = path;
        this.callback = callback;
        setBackgroundColor(0x8C000000);
        handler.post(process);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            // Dropping any pending run first means repeated VISIBLE calls before it runs still
            // give a single copy.
            handler.removeCallbacks(process);
            handler.post(process);
        }
    }

    private String keep() {
        File src = new File(path);
        File dst = new File(src.getParentFile(), "edit_" + System.currentTimeMillis() + ".jpg");
        byte[] buf = new byte[8192];
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return dst.getAbsolutePath();
        } catch (IOException e) {
            // Deletes a partly written copy. If the source could not be opened, the destination
            // was never created and there is nothing to delete.
            dst.delete();
            return null;
        }
    }
}
