// Stands in for the bridge to the web-view core's document reader plug-in (loaded from the core at
// run time; not available to this build). The extension list is real; the platform check answers
// false and no reader object is handed out, so FileReaderView2 reports the file as not openable.
package com.tencent.mtt.filereader;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class ReaderWizard {
    private static final Set<String> EXTS = new HashSet<>(Arrays.asList(
            "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "epub", "chm"));

    private final FileReaderView2.ActionListener listener;

    public ReaderWizard(FileReaderView2.ActionListener listener) {
        this.listener = listener;
    }

    /** True when the core's reader plug-in can run here; never in this build. */
    public static boolean isSupportCurrentPlatform(Context context) {
        return false;
    }

    public static boolean isSupportExt(String ext) {
        return ext != null && EXTS.contains(ext.toLowerCase(Locale.ROOT));
    }

    /** The core's reader object; null when the plug-in is not there. */
    public Object getTbsReader() {
        return null;
    }

    public boolean initTbsReader(Object reader, Context context) {
        return false;
    }

    public boolean checkPlugin(Object reader, Context context, String ext, boolean wifi) {
        return false;
    }

    public boolean openFile(Object reader, Context context, Bundle info, FrameLayout parent, View accessSourceView) {
        return false;
    }

    public void doCommand(Object reader, Integer command, Object args, Object extra) {
    }

    public void onSizeChanged(Object reader, int w, int h) {
    }

    public void destroy(Object reader) {
    }
}
