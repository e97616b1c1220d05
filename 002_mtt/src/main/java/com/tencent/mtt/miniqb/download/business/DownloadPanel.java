/*
 * Full-screen download list shown in a ManagedDialog: a title bar with a back button, a
 * DownloadListView fed by a TaskAdapter, and a bottom bar whose single button clears every task or
 * deletes the checked ones. The panel registers itself with the DownloadManager singleton when it
 * is built and unregisters when its dialog is dismissed, is cancelled or fails to show.
 * DownloadManager task events and the background delete thread never touch views directly; they
 * post messages to one main-looper handler, which reloads the adapter or leaves edit mode. Task
 * row clicks act on a task according to its state number, and the two header rows open an upgrade
 * dialog instead. The static openDownloadedFile chooses how a finished file is opened.
 */
package com.tencent.mtt.miniqb.download.business;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tbscommonbasemodule.tencent.common.http.Apn;
import com.tbscommonbasemodule.tencent.download.core.event.DownloadEvent;
import com.tbscommonbasemodule.tencent.download.core.event.DownloadTaskListener;
import com.tencent.mtt.miniqb.base.BrowserWindowManager;
import com.tencent.mtt.miniqb.base.MidPageController;
import com.tencent.mtt.miniqb.base.ui.ActionSheet;
import com.tencent.mtt.miniqb.base.ui.BaseUiManager;
import com.tencent.mtt.miniqb.base.ui.MidPageView;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.basemodule.stat.StatReporter;
import com.tencent.mtt.miniqb.basemodule.ui.ToastUtils;
import com.tencent.mtt.miniqb.basemodule.ui.dialog.CheckboxConfirmDialog;
import com.tencent.mtt.miniqb.basemodule.ui.dialog.base.ManagedDialog;
import com.tencent.mtt.miniqb.basemodule.utils.FileUtils;
import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.mtt.miniqb.download.engine.core.file.util.FileOpener;
import com.tencent.mtt.miniqb.download.http.DownloadTask;
import com.tencent.mtt.miniqb.uifw2.base.ui.recycler.DownloadListView;
import com.tencent.mtt.miniqb.uifw2.base.ui.recycler.ListItemView;
import com.tencent.mtt.miniqb.uifw2.base.ui.recycler.RecyclerAdapter;
import com.tencent.mtt.miniqb.utils.DrawableUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own Handler.Callback, download listener and adapter click and check listener, so
 * every callback lands on this one instance and works on its fields.
 */
public class DownloadPanel extends FrameLayout implements Handler.Callback, DownloadTaskListener,
        TaskAdapter.OnItemClickListener, TaskAdapter.OnItemLongClickListener, RecyclerAdapter.OnCheckListener {

    /**
     * Assigned only in showDialog; the back button and the key handling depend on showDialog
     * having run first.
     */
    private ManagedDialog dialog;

    private ImageView backButton;
    private TextView titleView;

    /**
     * Hidden whenever DownloadManager.getTasksByFlag(false) is empty, both at build time and in
     * refreshFooter.
     */
    private FrameLayout bottomBar;
    /**
     * Its label and enabled state follow the list's edit mode; see refreshFooter.
     */
    private TextView clearButton;

    private DownloadListView listView;

    private TaskAdapter taskAdapter;

    /**
     * Time of the last reload done by the handler, in System.currentTimeMillis milliseconds;
     * scheduleUpdate compares against it to throttle reloads.
     */
    private long lastUpdateTime = 0;

    /**
     * Minimum gap in milliseconds between event-driven reloads, and also the full delay used when
     * a reload is postponed.
     */
    private int updateDelay = 1000;

    /**
     * Bound to the main looper, so reloads and edit-mode changes posted from DownloadManager
     * callbacks or the delete thread run on the UI thread in the order they were sent.
     */
    private Handler handler;

    public DownloadPanel(Context context) {
        super(context);

        setBackgroundColor(Color.parseColor("#fff2f2f2"));

        // Registers as DownloadManager's single listener; buildViews also adds this panel to its
        // listener list, and the dialog listeners undo both registrations together.
        DownloadManager.getInstance().setListener(this);

        // Created before buildViews because the click handlers and the delete thread set up there
        // send messages through it.
        handler = new Handler(Looper.getMainLooper(), this);

        buildViews();
    }

    private void buildViews() {
        FrameLayout titleBar = new FrameLayout(getContext());
        // The title bar is 48dp tall; the list below gets a 58dp top margin, which leaves a 10dp
        // gap under the bar.
        addView(titleBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DrawableUtils.dipToPx(48.0F, getContext())));
        titleBar.setBackgroundDrawable(ResourceLoader.getDrawable("x5_midpage_titlebar_bg"));

        backButton = new ImageView(getContext());
        backButton.setImageDrawable(
                DrawableUtils.createStateListDrawable(
                "x5_midpage_back_normal", "x5_midpage_back_press", "x5_midpage_back_press"));
        FrameLayout.LayoutParams backButtonParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        backButtonParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        backButtonParams.leftMargin = DrawableUtils.dipToPx(24.0F, getContext());
        titleBar.addView(backButton, backButtonParams);

        titleView = new TextView(getContext());
        titleView.setText("文件下载");
        titleView.setTextColor(Color.parseColor("#ff333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DrawableUtils.dipToPx(18.0F, getContext()));
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.CENTER;
        titleBar.addView(titleView, titleParams);

        clearButton = new TextView(getContext());

        // Throughout this class, listView.editMode == 1 is treated as the mode in which rows are
        // checked for deletion, and 0 as the normal list.
        listView = new DownloadListView(getContext(), true, false);
        listView.setHeaderVisible(false);
        listView.setCheckable(true);
        listView.setBackgroundColor(Color.parseColor("#fff2f2f2"));

        taskAdapter = new TaskAdapter(listView);
        taskAdapter.setOnItemClickListener(this);
        taskAdapter.setOnItemLongClickListener(this);
        taskAdapter.setOnCheckListener(this);
        taskAdapter.prepare();
        listView.setAdapter(taskAdapter);

        // Undone by removeListener in showDialog's dismiss, cancel and failed-show paths.
        DownloadManager.getInstance().addListener(this);

        FrameLayout.LayoutParams listViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        listViewParams.gravity = Gravity.TOP;
        // The 58dp top margin clears the 48dp title bar and the 48dp bottom margin clears the
        // bottom bar, so the list fills only the space between them.
        listViewParams.topMargin = DrawableUtils.dipToPx(58.0F, getContext());
        listViewParams.bottomMargin = DrawableUtils.dipToPx(48.0F, getContext());
        addView(listView, listViewParams);

        bottomBar = new FrameLayout(getContext());
        FrameLayout.LayoutParams bottomBarParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DrawableUtils.dipToPx(48.0F, getContext()));
        bottomBarParams.gravity = Gravity.BOTTOM;
        addView(bottomBar, bottomBarParams);
        bottomBar.setBackgroundDrawable(ResourceLoader.getDrawable("x5_midpage_titlebar_bg"));

        FrameLayout.LayoutParams clearParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        clearParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        // Four colors go to the state list; the last is the normal text gray at 0x80 alpha, that
        // is half opacity.
        clearButton.setTextColor(
                DrawableUtils.createColorStateList(
                        Color.parseColor("#ff333333"),
                        Color.parseColor("#ff4c9afa"),
                        Color.parseColor("#ff4c9afa"),
                        Color.parseColor("#80333333")));
        clearButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DrawableUtils.dipToPx(16.0F, getContext()));
        clearButton.setText("清空");
        clearButton.setPadding(DrawableUtils.dipToPx(24.0F, getContext()), 0, DrawableUtils.dipToPx(24.0F, getContext()), 0);
        bottomBar.addView(clearButton, clearParams);

        // Initial visibility uses the same rule as refreshFooter: the bar is shown only when
        // getTasksByFlag(false) returns at least one task.
        if (!DownloadManager.getTasksByFlag(false).isEmpty()) {
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setVisibility(View.GONE);
        }

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back first leaves edit mode; only outside edit mode does it dismiss the dialog,
                // which fires the dismiss listener set in showDialog.
                if (listView.editMode == 1) {
                    listView.exitEditMode();
                } else {
                    dialog.dismiss();
                }
            }
        });

        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StatReporter.getInstance().reportAction("AWTQB17");

                final CheckboxConfirmDialog confirmDialog = new CheckboxConfirmDialog(getContext(), ResourceLoader.getDialogTheme());
                // Title and button text are chosen from the mode at click time: in edit mode the
                // checked rows are handled, otherwise every task from getTasksByFlag(false).
                String title = listView.editMode == 1 ? "删除所选下载任务？" : "清空所有下载任务？";
                confirmDialog.setTitle(title);
                confirmDialog.setCheckboxText("同时删除对应文件");
                confirmDialog.setLeftButtonText("取消");
                String deleteButtonText = listView.editMode == 1 ? "删除" : "清空";
                confirmDialog.setRightButtonStyled(deleteButtonText, 0xfff44837, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog's checkbox state becomes deleteFile; the mid page is
                        // refreshed right after the delete thread is started, not after it
                        // finishes.
                        confirmDialog.dismiss();
                        deleteTasks(confirmDialog.isChecked());
                        MidPageView mpv = BaseUiManager.getInstance().getMidPage();
                        if (mpv != null) {
                            mpv.refresh();
                        }
                    }
                });
                confirmDialog.setCanceledOnTouchOutside(false);
                // The scrim is hidden exactly when canMidPageClose is true, the same condition
                // under which dispatchDraw draws no mask.
                confirmDialog.setScrimHidden(BaseUiManager.getInstance().canMidPageClose());
                confirmDialog.show();
            }

            // Builds the task list on the calling thread, then on a new thread passes each task id
            // and deleteFile to DownloadManager.setAutoResume, and queues a reload followed by an
            // edit-mode exit. If edit mode has no checked rows, the list is null or empty, and
            // only the two messages are sent.
            private void deleteTasks(final boolean deleteFile) {
                // The tasks are picked here, on the main thread. The thread below must not touch
                // views; all UI work is sent to the handler instead.
                List<DownloadTask> tasks = null;
                if (listView.editMode == 1) {
                    // Checked positions are adapter positions, so they are matched directly
                    // against the index into the adapter's item list.
                    ArrayList<Integer> checkedPositions = taskAdapter.getCheckedPositions();
                    if (checkedPositions != null && !checkedPositions.isEmpty()) {
                        tasks = new ArrayList<DownloadTask>();
                        ArrayList<RecyclerAdapter.ListItemHolder> items = taskAdapter.getItems();
                        if (items != null && !items.isEmpty()) {
                            // the first two rows are headers, tasks start at index 2
                            for (int i = 2, count = items.size(); i < count; i++) {
                                // For example, checked positions [2, 4] with five items pick items
                                // 2 and 4; a checked position 0 or 1 is never matched because the
                                // loop starts at 2.
                                if (checkedPositions.contains(i)) {
                                    tasks.add((DownloadTask) items.get(i).data);
                                }
                            }
                        }
                    }
                } else {
                    // Outside edit mode the whole list from getTasksByFlag(false) is processed,
                    // the same list that decides whether the bottom bar is visible.
                    tasks = DownloadManager.getTasksByFlag(false);
                }
                // Copied into a final local so the anonymous Runnable can read it.
                final List<DownloadTask> selectedTasks = tasks;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (selectedTasks != null && !selectedTasks.isEmpty()) {
                            for (DownloadTask task : selectedTasks) {
                                DownloadManager.getInstance().setAutoResume(task.getTaskId(), deleteFile);
                            }
                        }

                        // These two messages go to the same main-thread handler and run in the
                        // order sent, so the list is reloaded before edit mode is left. The
                        // checked positions were already read above, on the main thread, before
                        // edit mode is exited.
                        handler.sendEmptyMessage(MSG_NOTIFY_DATA_CHANGE);
                        handler.sendEmptyMessage(MSG_EXIT_EDIT_MODE);

                        // Reports which checkbox choice was confirmed; this runs after both UI
                        // messages are queued.
                        if (deleteFile) {
                            StatReporter.getInstance().reportAction("AWTQB21");
                        } else {
                            StatReporter.getInstance().reportAction("AWTQB22");
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * Wraps this panel in a new ManagedDialog on each call, using the x5_dialogTheme themed
     * context, and shows it full screen. The NewApi lint is suppressed because
     * setFitsSystemWindows is guarded by the SDK check below.
     */
    @SuppressLint("NewApi")
    public void showDialog() {
        StatReporter.getInstance().reportAction("AWTQB24");
        Context context = ResourceLoader.getThemedContext(getContext(), "x5_dialogTheme");
        dialog = new ManagedDialog(context) {
            @Override
            public boolean onKeyUp(int keyCode, KeyEvent event) {
                // A back key-up in edit mode is consumed to leave edit mode instead of cancelling
                // the dialog; any other key, or back outside edit mode, gets the default dialog
                // handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && listView.editMode == 1) {
                    listView.exitEditMode();
                    return true;
                }

                return super.onKeyUp(keyCode, event);
            }
        };
        // Must come before the content view is set below, since Android rejects
        // requestWindowFeature once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the panel's own gray background show edge to edge.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            setFitsSystemWindows(true);
            setBackgroundColor(Color.parseColor("#fff2f2f2"));
        }
        // This panel becomes the window content; the width and height attributes are then forced
        // to MATCH_PARENT so it fills the screen.
        dialog.getWindow().setContentView(this);
        WindowManager.LayoutParams wmParams = dialog.getWindow().getAttributes();
        wmParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(wmParams);
        // Dismissal undoes both registrations made when the panel was built; if MidPageController
        // reports the browser was started, it also resets that flag and closes the mid page.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DownloadManager.getInstance().removeListener(DownloadPanel.this);
                DownloadManager.getInstance().setListener(null);
                MidPageController manager = MidPageController.getInstance();
                if (manager.isQbStarted()) {
                    manager.resetQbStarted();
                    manager.closeMidPage(false);
                }
            }
        });
        // Cancel only unregisters; on Android a cancelled dialog is also dismissed, so the dismiss
        // listener runs as well.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                DownloadManager.getInstance().removeListener(DownloadPanel.this);
                DownloadManager.getInstance().setListener(null);
            }
        });
        // ManagedDialog.show() swallows the BadTokenException thrown when the window token is no
        // longer valid. In that case the panel is not shown and is unregistered from DownloadManager.
        dialog.show();
        if (!dialog.isShowing()) {
            DownloadManager.getInstance().removeListener(DownloadPanel.this);
            DownloadManager.getInstance().setListener(null);
        }
    }

    /**
     * Files flagged isQbFile are opened directly. For other files, a name that matches an
     * executable, archive, document, image or media type gets a two-choice ActionSheet; any other
     * name is opened only if FileOpener.canOpen accepts it, else a toast is shown. Every branch
     * builds the path as filePath joined to fileName with the platform separator.
     */
    public static void openDownloadedFile(final Context context, boolean isQbFile, final String filePath, final String fileName) {
        if (isQbFile) {
            StatReporter.getInstance().reportAction("AWTQB12");
            FileOpener.openFile(new File(filePath + File.separator + fileName), context);
        } else {
            StatReporter.getInstance().reportAction("AWTQB11");
            if (FileUtils.isExecutable(fileName, null)
                    || FileUtils.isArchive(fileName, null, null)
                    || FileUtils.isDocument(fileName)
                    || FileUtils.isImage(fileName, null)
                    || FileUtils.isMedia(fileName)) {
                ActionSheet as = new ActionSheet(context, new ActionSheet.ActionSheetListener() {

                    @Override
                    public void onItemSelected(int index) {
                        // Index 0 opens the file's URI in the mid page; every other index hands
                        // the file to an outside app.
                        if (index == 0) { // open in the mid page
                            Bundle stats = new Bundle();
                            BrowserWindowManager wm =
                                    MidPageController.getInstance().getWebBridge();
                            // Without a web bridge, the mid-page choice does nothing: no stat is
                            // reported and nothing is opened.
                            if (wm != null) {
                                stats.putString("param_key_positionid",
                                        Integer.toString(wm.getWindowType()));
                                stats.putString("param_key_featureid", "MiniQB");
                                stats.putString("param_key_functionid", "0201");
                                StatReporter.getInstance().reportAction("AWTQB13");
                                MidPageView.openMidPage(context,
                                        "AWTQB14",
                                        "AWTQB15",
                                        FileOpener.getFileUri(context,
                                                new File(filePath + File.separator + fileName)),
                                        stats);
                            }
                        } else { // open with another app
                            StatReporter.getInstance().reportAction("AWTQB16");
                            // The toast is shown only when openFile returns false.
                            if (!FileOpener.openFile(
                                    new File(filePath + File.separator + fileName), context)) {
                                ToastUtils
                                        .show("手机中没有应用可以打开此文件，升级QQ浏览器，立马查看。",
                                                Toast.LENGTH_SHORT);
                            }
                        }
                    }
                });
                as.show();
            } else {
                StatReporter.getInstance().reportAction("AWTQB91");
                if (FileOpener.canOpen(
                        context, new File(filePath + File.separator + fileName))) {
                    FileOpener.openFile(new File(filePath + File.separator + fileName), context);
                } else {
                    ToastUtils.show("手机中没有应用可以打开此文件。", Toast.LENGTH_SHORT);
                }
            }
        }
    }

    /**
     * Can be called from any thread, since it only posts to the main-looper handler; this path
     * always calls notifyDataSetChanged after reloading.
     */
    public void notifyDataChanged() {
        handler.sendEmptyMessage(MSG_NOTIFY_DATA_CHANGE);
    }

    @Override
    public void onTaskCreated(DownloadEvent event) {
        scheduleUpdate();
    }

    /**
     * Progress events trigger no reload from this panel.
     */
    @Override
    public void onTaskProgress(DownloadEvent event) {
        // nothing
    }

    @Override
    public void onTaskPaused(DownloadEvent event) {
        scheduleUpdate();
    }

    @Override
    public void onTaskResumed(DownloadEvent event) {
        scheduleUpdate();
    }

    @Override
    public void onTaskRemoved(DownloadEvent event) {
        scheduleUpdate();
    }

    @Override
    public void onTaskFailed(DownloadEvent event) {
        scheduleUpdate();
    }

    /**
     * Coalesces bursts of task events into one reload. Any pending reload is dropped first; then a
     * reload is sent now if at least updateDelay ms have passed since the last one, else it is
     * delayed by a full updateDelay. Example with updateDelay 1000: an event at t=1200, long after
     * the last reload, reloads at once; events at t=1500 and t=1800 each replace the pending
     * message, so the next reload runs at t=2800.
     */
    public void scheduleUpdate() {
        handler.removeMessages(MSG_UPDATE_DOWNLOAD_DATA);
        if (System.currentTimeMillis() - lastUpdateTime >= updateDelay) {
            handler.sendEmptyMessage(MSG_UPDATE_DOWNLOAD_DATA);
        } else {
            handler.sendEmptyMessageDelayed(MSG_UPDATE_DOWNLOAD_DATA, updateDelay);
        }
    }

    /**
     * Message codes read by handleMessage; only these three are acted on.
     */
    private static final int MSG_UPDATE_DOWNLOAD_DATA = 10;
    private static final int MSG_NOTIFY_DATA_CHANGE = 11;
    private static final int MSG_EXIT_EDIT_MODE = 12;

    @Override
    public boolean handleMessage(Message msg) {

        // Both update and notify reload the adapter items and stamp lastUpdateTime, but only
        // notify calls notifyDataSetChanged, and only update clears the list selection with -1.
        switch (msg.what) {
            case MSG_UPDATE_DOWNLOAD_DATA:
                lastUpdateTime = System.currentTimeMillis();
                Logger.d("ZAYDEBUG", "MSG_UPDATE_DOWNLOAD_DATA");
                taskAdapter.reloadItems();
                listView.setSelectedPosition(-1);
                break;
            case MSG_NOTIFY_DATA_CHANGE:
                lastUpdateTime = System.currentTimeMillis();
                Logger.d("ZAYDEBUG", "MSG_NOTIFY_DATA_CHANGE");
                taskAdapter.reloadItems();
                taskAdapter.notifyDataSetChanged();
                break;

            case MSG_EXIT_EDIT_MODE:
                listView.exitEditMode();
            break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run too; this handler is a plain
        // Handler, so that default does nothing.
        return false;
    }

    /**
     * Black mask at 0x80 alpha, created on the first draw that needs it and reused afterwards.
     */
    Drawable maskDrawable;

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // Drawn after the children, so it dims the whole panel, bars included, whenever
        // BaseUiManager says the mid page cannot close; the bounds are reset on each draw to
        // follow size changes.
        if (!BaseUiManager.getInstance().canMidPageClose()) {
            if (maskDrawable == null) {
                maskDrawable = new ColorDrawable(0x80000000);
            }

            maskDrawable.setBounds(0, 0, getWidth(), getHeight());
            maskDrawable.draw(canvas);
        }
    }

    @Override
    public void onItemClick(View v, int position, ListItemView itemView) {
        // Positions 0 and 1 are the header rows, matching the index-2 start in deleteTasks; higher
        // positions hold a DownloadTask in their data, and rows with null data are ignored.
        if (position >= taskAdapter.getCount()) {
            return;
        }
        if (position > 1) {
            if (taskAdapter.getItem(position).data == null) {
                return;
            }
            final DownloadTask task = (DownloadTask) taskAdapter.getItem(position).data;

            // Each state number maps to an action: 3 opens the file, or offers to resume the task
            // if the file is gone; 1, 2 and 4 cancel; 6 and 11 pause and 5 resumes, both only when
            // the network is connected; 0 cancels and then resets the task; other states do
            // nothing.
            switch (task.getState()) {
                case 3:
                    String filePath = task.getFilePath();
                    String fileName = task.getFileName();
                    // This is the same path that openDownloadedFile builds, made here with the
                    // two-argument File constructor.
                    File file = new File(filePath, fileName);
                    if (file.exists()) {
                        openDownloadedFile(
                                getContext(), task.isQbFile(), task.getFilePath(), task.getFileName());
                    } else {
                        final CheckboxConfirmDialog confirmDialog = new CheckboxConfirmDialog(getContext(), ResourceLoader.getDialogTheme());
                        confirmDialog.setTitle("文件已删除，确定重新下载？");
                        confirmDialog.setLeftButtonText("取消");
                        confirmDialog.setRightButtonStyled("重新下载", 0xfff44837, new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                                // Resuming is followed by a full reload with notifyDataSetChanged,
                                // not by the throttled update.
                                DownloadManager.getInstance().resumeTask(task.getTaskId());
                                handler.sendEmptyMessage(MSG_NOTIFY_DATA_CHANGE);
                            }
                        });
                        confirmDialog.setCanceledOnTouchOutside(false);
                        confirmDialog.setScrimHidden(BaseUiManager.getInstance().canMidPageClose());
                        confirmDialog.show();
                    }
                    break;
                case 1:
                case 2:
                case 4:
                    DownloadManager.getInstance().cancelTask(task.getTaskId());
                    break;
                case 6:
                case 11:
                    if (Apn.isNetworkConnected()) {
                        DownloadManager.getInstance().pauseTask(task.getTaskId());
                    } else {
                        ToastUtils.show("当前无网", Toast.LENGTH_LONG);
                    }
                    break;
                case 5:
                    if (Apn.isNetworkConnected()) {
                        DownloadManager.getInstance().resumeTask(task.getTaskId());
                    } else {
                        ToastUtils.show("当前无网", Toast.LENGTH_LONG);
                    }
                    break;
                case 0:
                    DownloadManager.getInstance().cancelTask(task.getTaskId());
                    task.reset();
                    break;
                default:
                    break;
            }

            // Sent after every task row click, even when the state matched no case, and it
            // bypasses scheduleUpdate's throttle.
            handler.sendEmptyMessage(MSG_UPDATE_DOWNLOAD_DATA);
        } else { // header rows: offer the browser upgrade
            BrowserWindowManager wm =
                    MidPageController.getInstance().getWebBridge();

            // Nothing happens when getWebBridge returns null; otherwise the window type goes into
            // the stats bundle, and the entry stat is reported after the dialog call.
            if (wm != null) {
                Bundle stats = new Bundle();
                stats.putString("param_key_positionid", Integer.toString(wm.getWindowType()));
                stats.putString("param_key_featureid", "MiniQB");
                stats.putString("param_key_functionid", "0203");

                DownloadManager.getInstance().showUpdateDialog(
                        getContext(),
                        "升级最新版QQ浏览器",
                        "1. 支持46种文件格式打开；\n2. 本地文件高效分类管理；\n3. 更多下载管理能力；",
                        "立即升级",
                        ResourceLoader.getDrawable("x5_midpage_file_update_dlg_banner"),
                        true,
                        false,
                        StatIds.UPDATE_STAT_POSITION,
                        StatIds.UPDATE_STAT_SHOW,
                        StatIds.UPDATE_STAT_CANCEL,
                        stats,
                        MidPageController.midPageView,
                        null,
                        false,
                        null
                );
                StatReporter.getInstance().reportAction(StatIds.UPDATE_STAT_ENTRY);
            }
        }
    }

    @Override
    public void onItemPressed(View v, int position, ListItemView itemView) {
    }

    @Override
    public boolean onItemLongPress(View v, int position) {
        return false;
    }

    /**
     * Each check toggle recomputes the footer, so the button is enabled only while some row is
     * checked.
     */
    @Override
    public void onItemChecked(View v, int position, boolean isChecked) {
        refreshFooter(listView.editMode);
    }

    /**
     * The new edit mode is passed straight through rather than read from listView.
     */
    @Override
    public void onCheckChanged(int editMode) {
        Logger.d("ZHDEBUG", "onCheckedChanged");
        refreshFooter(editMode);
    }

    /**
     * Footer visibility is recomputed from DownloadManager whenever this is called; the taskList
     * argument itself is not read.
     */
    @Override
    public void onDataChanged(List<DownloadTask> taskList) {
        refreshFooter(listView.editMode);
    }

    /**
     * Bottom bar visibility follows whether getTasksByFlag(false) has tasks. In edit mode 1 the
     * button shows the delete label and is enabled only with at least one checked position; in
     * mode 0 it shows the clear label and is enabled only when tasks exist. Any other mode value
     * leaves the button's text and enabled state unchanged.
     */
    private void refreshFooter(int editMode) {
        if (bottomBar != null) {
            if (!DownloadManager.getTasksByFlag(false).isEmpty()) {
                bottomBar.setVisibility(View.VISIBLE);
            } else {
                bottomBar.setVisibility(View.GONE);
            }
        }

        if (clearButton != null) {
            // Logs the current stack trace at debug level on each refresh, which shows the
            // callback path that led here.
            Logger.d("ZHDEBUG", "onCheckedChanged" + Log.getStackTraceString(new Throwable()));
            if (editMode == 1) {
                ArrayList<Integer> checkedPositions = taskAdapter.getCheckedPositions();
                if (checkedPositions != null && checkedPositions.size() > 0) {
                    Logger.d("ZHDEBUG", "onCheckedChanged 1");
                    clearButton.setEnabled(true);
                } else {
                    Logger.d("ZHDEBUG", "onCheckedChanged 2");
                    clearButton.setEnabled(false);
                }
                clearButton.setText("删除");
            } else if (editMode == 0){
                List<DownloadTask> tasksByFlag = DownloadManager.getTasksByFlag(false);
                if (tasksByFlag != null && !tasksByFlag.isEmpty()) {
                    clearButton.setEnabled(true);
                } else {
                    clearButton.setEnabled(false);
                }
                clearButton.setText("清空");
            }
        }
    }
}
