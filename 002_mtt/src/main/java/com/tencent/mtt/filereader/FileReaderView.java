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
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.mtt.miniqb.base.MidPageController;
import com.tencent.mtt.miniqb.base.MiniQbPreferenceManager;
import com.tencent.mtt.miniqb.utils.MiniQbInfoUtils;
import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.basemodule.util.FileUtils2;
import com.tencent.mtt.miniqb.download.business.qbdownload.DownloadListener2;
import com.tencent.mtt.miniqb.download.business.qbdownload.QBFileDownloadManager;
import com.tencent.mtt.miniqb.download.engine.core.file.util.FileOpener;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The document reader screen: a full-screen dialog with a title bar (back, file name, "more" menu),
 * a container holding the reader plug-in view (FileReaderView2) for one local file, and the reader
 * toolbar with the buttons of the file's type. While the full browser is being downloaded for a file the
 * plug-in cannot show, a progress bar with a percentage text sits in the container; when the
 * download ends it is replaced by the placeholder view.
 */
public class FileReaderView extends Dialog implements ReaderToolbar.ToolbarActions {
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
    ReaderWechatBar titleBar;
    ReaderToolbar toolbar;
    FileReaderMenu menu;

    public FileReaderView(Context context, String path, Map<String, String> extraParams) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.context = context;
        this.filePath = resolvePath(path);
        this.extraParams = extraParams != null ? extraParams : new HashMap<String, String>();
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int barHeight = ResourceLoader.getDimen("common_function_window_titlebar_height");
        titleBar = new ReaderWechatBar(context, barHeight);
        titleBar.buildLayout(barHeight);
        titleBar.setTitle(filePath != null ? new File(filePath).getName() : "");
        titleBar.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClose();
            }
        });
        titleBar.setActionListener(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu();
            }
        });
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));
        FrameLayout frame = new FrameLayout(context);
        this.container = frame;
        root.addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        toolbar = new ReaderToolbar(context);
        toolbar.setListener(this);
        addToolbarButtons(FileUtils2.getExtension(filePath));
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                toolbar.getTitleBarHeight()));
        // The first argument of setPanelShown reads as "hide", as in ReaderSlideBar.setShown.
        toolbar.setPanelShown(false, false);
        setContentView(root);

        ImageView placeholder = new ImageView(context);
        placeholder.setScaleType(ImageView.ScaleType.FIT_XY);
        this.placeholderView = placeholder;

        openReader();
        RecentDocRecorder.getInstance().addRecentDoc(path);
        ReaderStatHelper.getInstance().reportOpen(FileUtils2.getExtension(filePath));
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

    /**
     * The toolbar buttons of a file type: the reader's own fit-screen for slides, and the full
     * browser's features the file type has (PDF outline and search, text reading, editing), each
     * behind its preference switch.
     */
    void addToolbarButtons(String ext) {
        MiniQbPreferenceManager prefs = MiniQbPreferenceManager.getInstance(context);
        String type = ext == null ? "" : ext.toLowerCase();
        toolbar.setFileType(type);
        if ("pdf".equals(type)) {
            if (prefs.isPdfCatalogueButtonEnabled()) {
                toolbar.addButtonType(1024);
            }
            toolbar.addButtonType(512);
        } else if ("txt".equals(type)) {
            if (prefs.isTxtAdaptButtonEnabled()) {
                toolbar.addButtonType(4096);
            }
        } else if ("ppt".equals(type) || "pptx".equals(type)) {
            if (prefs.isPptFullscreenButtonEnabled()) {
                toolbar.addButtonType(4);
            }
        }
        if (("doc".equals(type) || "docx".equals(type) || "xls".equals(type) || "xlsx".equals(type)
                || "pptx".equals(type)) && prefs.isEditButtonEnabled()) {
            toolbar.addButtonType(2048);
        }
        toolbar.addButtonType(8);
        toolbar.rebuildButtons();
    }

    /** The "more" menu of the title bar, with the host's extra entries (updateMenu) if any. */
    void showMenu() {
        if (menu != null && menu.isShowing()) {
            return;
        }
        menu = new FileReaderGridMenu(context);
        if (menuParam != null) {
            try {
                menu.setItems(new JSONArray(menuParam), -1);
            } catch (JSONException e) {
                Logger.log(TAG, "menu param: " + e);
            }
        }
        menu.buildMenu(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.dismiss();
                onMenuItem(v.getId());
            }
        }, false);
        menu.showAt(0, 0);
    }

    void onMenuItem(int id) {
        if (id == 1048576) {
            showRecentFiles();
        } else if (id == 16777216) {
            onShare();
        } else if (id == 131072) {
            openWithOtherApp();
        } else if (id == 2097152) {
            upgradeToQb();
        } else if (id == 524288) {
            openFeedback();
        } else if (id == 262144) {
            close();
        }
    }

    /** The recent documents; a tap opens one in the reader as the host does. */
    void showRecentFiles() {
        final Dialog dialog = new Dialog(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (final FSFileInfo info : RecentDocRecorder.getInstance().getRecentDocs()) {
            RecentFileItem item = new RecentFileItem(this, 1);
            item.setData(info);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    MidPageController.getInstance().showFileReader(context, info.recordPath, extraParams);
                }
            });
            list.addView(item);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        dialog.setContentView(scroll);
        dialog.show();
    }

    /** Sends the file to an app the user picks. */
    @Override
    public void onShare() {
        if (filePath == null) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(FileOpener.mimeTypeOf(new File(filePath)));
        send.putExtra(Intent.EXTRA_STREAM, MidPageController.getFileUri(context, new File(filePath), send));
        context.startActivity(Intent.createChooser(send, null));
    }

    /** Opens the file in another app the user picks. */
    void openWithOtherApp() {
        if (filePath == null) {
            return;
        }
        Intent view = new Intent(Intent.ACTION_VIEW);
        MidPageController.setFileDataAndType(context, view, new File(filePath), FileOpener.mimeTypeOf(new File(filePath)));
        context.startActivity(Intent.createChooser(view, null));
    }

    /** Installs the downloaded full browser, or starts its download with progress on this screen. */
    void upgradeToQb() {
        QBFileDownloadManager manager = QBFileDownloadManager.getInstance();
        Bundle extras = new Bundle();
        extras.putString("param_key_positionid", Integer.toString(MidPageController.fileReaderPosId));
        extras.putString("param_key_featureid", "MiniQB");
        if (manager.isQBDownloaded()) {
            manager.installDownloadFile(context, null, null, extras);
        } else {
            manager.startDownload(context, null, null, null, new FileDownloadListener(this), extras);
        }
    }

    /** The file in the full browser when it is installed, else the way to get it. */
    @Override
    public void onOpen() {
        if (!MidPageController.isQbInstalled() || !openWithQb(context, filePath)) {
            upgradeToQb();
        }
    }

    /** A feedback message about the reader (versions, file type) sent to an app the user picks. */
    public void openFeedback() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, ResourceLoader.getString("reader_wx_open_feedback"));
        send.putExtra(Intent.EXTRA_TEXT, "MiniQB/" + MiniQbInfoUtils.getWholeMiniQbVersion() + " reader "
                + FileReaderView2.readerPackName + "/" + FileReaderView2.readerPackVersion + " file type "
                + FileUtils2.getExtension(filePath));
        context.startActivity(Intent.createChooser(send, null));
    }

    @Override
    public void onFavorite() {
        showMenu();
    }

    @Override
    public void onClose() {
        close();
    }

    /**
     * Fit screen (4) is a command of the reader plug-in; the other toggles are full-browser
     * features (their labels offer to open, install or download it).
     */
    @Override
    public void onToggle(int itemID) {
        if (itemID == 4) {
            if (readerView != null) {
                readerView.doCommand(itemID, null, null);
            }
        } else {
            onOpen();
        }
    }

    @Override
    public void onRefresh() {
        onOpen();
    }

    /** CHM previous/next page: commands of the reader plug-in. */
    @Override
    public void onSelect(int index) {
        if (readerView != null) {
            readerView.doCommand(index, null, null);
        }
    }

    @Override
    public void onBackPressed() {
        close();
    }

    public void close() {
        ReaderStatHelper.getInstance().reportClose(FileUtils2.getExtension(filePath));
        if (menu != null) {
            menu.dismiss();
        }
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
