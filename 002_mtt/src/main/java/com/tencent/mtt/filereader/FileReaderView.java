package com.tencent.mtt.filereader;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.mtt.miniqb.basemodule.util.FileUtils2;
import com.tencent.mtt.miniqb.download.business.qbdownload.DownloadListener2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The document reader screen: a full-screen dialog whose container holds the reader plug-in view
 * (FileReaderView2) for one local file. While the full browser is being downloaded for a file the
 * plug-in cannot show, a progress bar with a percentage text sits in the container; when the
 * download ends it is replaced by the placeholder view.
 */
public class FileReaderView extends Dialog {
    static final String TAG = "FileReaderView";

    /** Package of the full browser app that can open documents itself. */
    static final String QB_PACKAGE = "com.tencent.mtt";

    public Context context;
    public Handler handler = new Handler(Looper.getMainLooper());
    public ViewGroup container;
    public View progressBar;
    public TextView progressText;
    public View placeholderView;

    final String filePath;
    final Map<String, String> extraParams;
    FileReaderView2 readerView;
    String menuParam;

    public FileReaderView(Context context, String path, Map<String, String> extraParams) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.context = context;
        this.filePath = resolvePath(path);
        this.extraParams = extraParams != null ? extraParams : new HashMap<String, String>();
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.WHITE);
        this.container = root;
        setContentView(root);

        ImageView placeholder = new ImageView(context);
        placeholder.setScaleType(ImageView.ScaleType.FIT_XY);
        this.placeholderView = placeholder;

        openReader();
        RecentDocRecorder.getInstance().addRecentDoc(path);
    }

    /**
     * Puts the plug-in reader into the container when the plug-in takes this file type; otherwise
     * the progress bar is shown, waiting for the full browser download that opens the file.
     */
    void openReader() {
        String ext = FileUtils2.getExtension(filePath);
        try {
            FileReaderView2 reader = new FileReaderView2(context, null);
            if (reader.openByExtension(ext, true)) {
                container.addView(reader, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                Bundle info = new Bundle();
                info.putString("filePath", filePath);
                info.putString("fileExt", ext);
                for (Map.Entry<String, String> e : extraParams.entrySet()) {
                    info.putString(e.getKey(), e.getValue());
                }
                reader.openFile(info, null);
                readerView = reader;
                return;
            }
            reader.destroy();
        } catch (RuntimeException e) {
            Logger.log(TAG, "reader not available: " + e);
        }
        showProgress();
    }

    void showProgress() {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.VERTICAL);
        bar.setGravity(Gravity.CENTER);
        bar.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setText(formatProgress(0));
        bar.addView(text);
        progressText = text;
        progressBar = bar;
        container.addView(bar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public String formatProgress(int progress) {
        if (progress < 0) progress = 0;
        if (progress > 100) progress = 100;
        return progress + "%";
    }

    /** The page picture shown behind the reader until it draws; null clears it. */
    public void setSnapshot(Bitmap snapshot) {
        ((ImageView) placeholderView).setImageBitmap(snapshot);
    }

    /** Menu options handed over by the host ("update_menu_param"), read when the menu is built. */
    public void updateMenu(String param) {
        menuParam = param;
    }

    public void close() {
        if (readerView != null) {
            readerView.destroy();
            readerView = null;
        }
        dismiss();
    }

    /**
     * A file: URI is turned into its path, anything else is kept; null or empty gives null.
     */
    public static String resolvePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (path.startsWith("file://")) {
            return Uri.parse(path).getPath();
        }
        return path;
    }

    /** The reader plug-in can show this file without the full browser. */
    public static boolean isSupportedFile(Context context, String path) {
        return FileReaderView2.isSupported(context, FileUtils2.getExtension(resolvePath(path)));
    }

    /** The full browser knows this document type. */
    public static boolean isSupportedByQb(Context context, String path) {
        return !TextUtils.isEmpty(FileTypeCodes.getTypeCode(FileUtils2.getExtension(resolvePath(path))));
    }

    /** The reader plug-in's type list holds this file's extension (on any platform). */
    public static boolean isSupportedByPlugin(Context context, String path) {
        return ReaderWizard.isSupportExt(FileUtils2.getExtension(resolvePath(path)));
    }

    /** Hands the file to the full browser app; false when it is missing or refuses. */
    public static boolean openWithQb(Context context, String path) {
        String resolved = resolvePath(path);
        if (context == null || resolved == null) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage(QB_PACKAGE);
            intent.setDataAndType(Uri.fromFile(new File(resolved)), "*/*");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger.log(TAG, "openWithQb failed: " + e);
            return false;
        }
    }

    /**
     * Listens to the full browser download started from the reader; the reader's subclass moves
     * progress onto the screen; here the outcome is only logged.
     */
    public class QBDownloadListenerImp implements DownloadListener2 {
        @Override
        public void onDownloadStart(boolean isQb) {
        }

        @Override
        public void onDownloadProgress(boolean isQb, int progress) {
        }

        @Override
        public void onDownloadPause(boolean isQb, int progress) {
        }

        @Override
        public void onDownloadResume(boolean isQb, int progress) {
        }

        @Override
        public void onDownloadSucess(boolean isQb, String path, Bundle extras) {
            Logger.log(TAG, "qb downloaded: " + path);
        }

        @Override
        public void onDownloadFailed(boolean isQb, Bundle extras) {
            Logger.log(TAG, "qb download failed");
        }
    }
}
