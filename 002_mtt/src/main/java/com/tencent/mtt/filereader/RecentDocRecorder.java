/*
 * Keeps up to ten recently opened document paths, newest first, with their open times. They are
 * stored in PrefsStore as two '|'-joined strings whose entries match by index. addRecentDoc does
 * its read-modify-write on a background HandlerThread, then notifies listeners on the main thread.
 * getRecentDocs reads on the caller's thread and returns details for entries whose resolved file
 * still exists; when some are missing, it posts a rewrite to the same worker thread that drops
 * them. getInstance creates the single instance, and with it the worker thread, on first call.
 */
package com.tencent.mtt.filereader;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import com.tencent.mtt.miniqb.basemodule.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class RecentDocRecorder {
    private static RecentDocRecorder instance;


    /**
     * Runs after the field initialisers, so this set replaces the one created at the field. Every
     * write this class makes to the two keys is posted to workHandler, so all of them run in order
     * on this one worker thread.
     */
    private RecentDocRecorder() {

        listeners = new HashSet<>();

        mainHandler = new Handler(Looper.getMainLooper());
        HandlerThread workThread = new HandlerThread("DocRecorderThread",
                Process.THREAD_PRIORITY_BACKGROUND);
        workThread.start();

        this.looper = workThread.getLooper();
        workHandler = new Handler(this.looper);


    }

    /**
     * Called on the main thread after addRecentDoc has stored a new list.
     */
    public interface RecentChangeListener {
        void onRecentChanged();
    }

    Handler mainHandler;
    Handler workHandler;
    Looper looper;

    /**
     * Read under its own lock when listeners are notified.
     */
    Set<RecentChangeListener> listeners = new HashSet<>();

    public static RecentDocRecorder getInstance() {
        if (instance == null) {
            instance = new RecentDocRecorder();
        }
        return instance;
    }

    /**
     * A null or empty path is ignored. Otherwise the new path goes first with the current time in
     * milliseconds, and older entries follow in stored order except one that resolves to the same
     * path, so reopening a document moves it to the front instead of duplicating it.
     */
    public void addRecentDoc(final String strDocPath) {
        Logger.log("jdoe", "[addRecentReadDocRecord] strDocPath:" + strDocPath);
        if (!TextUtils.isEmpty(strDocPath)) {
            workHandler.post(new Runnable() {
                @Override
                public void run() {
                // This read happens on the worker thread, so the read and the write below cannot
                // interleave with another addRecentDoc or a pruning pass.
                final String strRecordPaths = PrefsStore.getInstance().getString(
                        "ReadRecord_PATHS", "");
                Logger.log("jdoe", "[addRecentReadDocRecord] strRecordPaths:" + strRecordPaths);
                final String strRecordTimes = PrefsStore.getInstance().getString(
                        "ReadRecord_TIMES", "");
                Logger.log("jdoe", "[addRecentReadDocRecord] strRecordTimes:" + strRecordTimes);
                List<String> paths = new LinkedList<>();
                paths.add(strDocPath);
                List<String> times = new LinkedList<>();
                times.add(String.valueOf(System.currentTimeMillis()));
                if (!TextUtils.isEmpty(strRecordPaths)
                        && !TextUtils.isEmpty(strRecordTimes)) {
                    String[] strRecordPathsArray = strRecordPaths.split("\\|");
                    String[] strRecordTimesArray = strRecordTimes.split("\\|");
                    if (strRecordPathsArray != null && strRecordPathsArray.length > 0) {
                        for (int i = 0; i < strRecordPathsArray.length; i++) {
                            String filePathInList = FileReaderView
                                    .resolvePath(strRecordPathsArray[i]);
                            String filePathToBeInsert = FileReaderView.resolvePath(strDocPath);
                            // An old entry is copied only when both it and the new path resolve to
                            // non-null and differ. What gets kept is the raw stored string, not
                            // the resolved one.
                            if (filePathToBeInsert != null && filePathInList != null && !filePathInList.equals(filePathToBeInsert)) {
                                paths.add(strRecordPathsArray[i]);
                                // A time is copied only if the stored times reach this index.
                                if (i < strRecordTimesArray.length) {
                                    times.add(strRecordTimesArray[i]);
                                }
                            }
                        }
                    }
                }
                // Cap of ten: with ten stored and a new document not among them, the list reaches
                // eleven and the oldest is cut. subList gives a view that is only read afterwards.
                if (paths.size() > 10) {
                    paths = paths.subList(0, 10);
                }
                if (times.size() > 10) {
                    times = times.subList(0, 10);
                }

                StringBuilder path = new StringBuilder();
                StringBuilder time = new StringBuilder();
                int count = paths.size();
                for (int i = 0; i < count; i++) {
                    path.append(paths.get(i));
                    // Separators go only between entries, so a single-entry list stores no '|'.
                    if (i != count - 1) {
                        path.append("|");
                    }
                    if (i < times.size()) {
                        time.append(times.get(i));
                        if (i != count - 1) {
                            time.append("|");
                        }
                    }

                }
                PrefsStore.getInstance().putString("ReadRecord_PATHS", path.toString());
                PrefsStore.getInstance().putString("ReadRecord_TIMES", time.toString());
                // Listeners are called only after both keys have been written.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (listeners) {
                            // Iterates a copy, so a listener that adds or removes listeners in its
                            // callback does not disturb the loop; the lock is reentrant on this
                            // thread.
                            Set<RecentChangeListener> set = new HashSet<>();
                            set.addAll(listeners);

                            Iterator itr = set.iterator();
                            while (itr.hasNext()) {
                                ((RecentChangeListener) itr.next())
                                        .onRecentChanged();

                            }
                        }
                    }
                });
                }
            });
        }
    }

    /**
     * Runs on the caller's thread and writes nothing itself; if either key is empty the result is
     * empty. Entries keep stored order, newest first. Each item holds the resolved path, the raw
     * recordPath, and a lastReadTime extra when a time exists at that index.
     */
    public ArrayList<FSFileInfo> getRecentDocs() {
        final String strRecordPaths = PrefsStore.getInstance().getString(
                "ReadRecord_PATHS", "");
        Logger.log("jdoe", "[getRecentDocFilePath] strRecordPaths:" + strRecordPaths);
        final String strRecordTimes = PrefsStore.getInstance().getString(
                "ReadRecord_TIMES", "");
        Logger.log("jdoe", "[getRecentDocFilePath] strRecordTimes:" + strRecordTimes);


        List<String> validRecordPaths = new LinkedList<>();
        List<String> validRecordTimes = new LinkedList<>();
        ArrayList<FSFileInfo> docList = new ArrayList<FSFileInfo>();
        boolean needsUpdate = false;
        if (!TextUtils.isEmpty(strRecordPaths)
                && !TextUtils.isEmpty(strRecordTimes)) {
            String[] strRecordPathsArray = strRecordPaths.split("\\|");
            String[] strRecordTimesArray = strRecordTimes.split("\\|");
            if (strRecordPathsArray != null && strRecordPathsArray.length > 0) {
                try {
                    for (int i = 0; i < strRecordPathsArray.length; i++) {
                        String strDocPath = strRecordPathsArray[i];
                        // Empty segments are skipped without marking the list for a rewrite.
                        if (!TextUtils.isEmpty(strDocPath)) {
                            String fileNameInList = FileReaderView.resolvePath(strDocPath);
                            // If resolvePath returns null, this File constructor throws a
                            // NullPointerException, which the catch below handles.
                            File file = new File(fileNameInList);
                            if (file.exists()) {
                                FSFileInfo recentDocInfo = new FSFileInfo();
                                recentDocInfo.filePath = fileNameInList;
                                recentDocInfo.fileName = file.getName();
                                recentDocInfo.modifiedDate = file.lastModified();
                                recentDocInfo.fileSize = file.length();
                                recentDocInfo.recordPath = strDocPath;
                                if (recentDocInfo != null) {
                                    if (i < strRecordTimesArray.length) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("lastReadTime",
                                                strRecordTimesArray[i]);
                                        recentDocInfo.extras = bundle;
                                    }
                                    docList.add(recentDocInfo);
                                }
                                validRecordPaths.add(strDocPath);
                                if (i < strRecordTimesArray.length) {
                                    validRecordTimes.add(strRecordTimesArray[i]);
                                }
                            } else {
                                // A recorded file that no longer exists is left out of the result
                                // and triggers the background prune below.
                                needsUpdate = true;
                            }
                        }
                    }
                } catch (Exception ex) {
                    // Any failure clears both keys on the worker thread and returns the entries
                    // gathered before it.
                    workHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            PrefsStore.getInstance().putString("ReadRecord_PATHS", "");
                            PrefsStore.getInstance().putString("ReadRecord_TIMES", "");
                        }
                    });
                    return docList;
                }
            }
            if (needsUpdate) {
                // Pruning runs on the worker thread so it is ordered with addRecentDoc writes; the
                // list already built for the caller is not affected.
                workHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        StringBuilder path = new StringBuilder();
                        StringBuilder time = new StringBuilder();
                        // Prunes the list as currently stored, so entries written since the
                        // read above are kept.
                        String curPaths = PrefsStore.getInstance().getString(
                                "ReadRecord_PATHS", "");
                        String curTimes = PrefsStore.getInstance().getString(
                                "ReadRecord_TIMES", "");
                        // If either key was emptied in the meantime, nothing is written.
                        if (TextUtils.isEmpty(curPaths) || TextUtils.isEmpty(curTimes)) {
                            return;
                        }
                        String[] curPathsArray = curPaths.split("\\|");
                        String[] curTimesArray = curTimes.split("\\|");
                        List<String> keptPaths = new LinkedList<>();
                        List<String> keptTimes = new LinkedList<>();
                        for (int i = 0; i < curPathsArray.length; i++) {
                            if (TextUtils.isEmpty(curPathsArray[i])) {
                                continue;
                            }
                            String resolved = FileReaderView.resolvePath(curPathsArray[i]);
                            // Unlike the read above, a null resolution here just drops the entry
                            // instead of throwing.
                            if (resolved != null && new File(resolved).exists()) {
                                keptPaths.add(curPathsArray[i]);
                                if (i < curTimesArray.length) {
                                    keptTimes.add(curTimesArray[i]);
                                }
                            }
                        }
                        // Joins the kept entries exactly as addRecentDoc does, with separators
                        // only between entries.
                        int count = keptPaths.size();
                        for (int i = 0; i < count; i++) {
                            path.append(keptPaths.get(i));
                            if (i != count - 1) {
                                path.append("|");
                            }
                            if (i < keptTimes.size()) {
                                time.append(keptTimes.get(i));
                                if (i != count - 1) {
                                    time.append("|");
                                }
                            }

                        }
                        PrefsStore.getInstance().putString("ReadRecord_PATHS", path.toString());
                        PrefsStore.getInstance().putString("ReadRecord_TIMES", time.toString());

                    }
                });
            }
        }
        return docList;
    }

}
