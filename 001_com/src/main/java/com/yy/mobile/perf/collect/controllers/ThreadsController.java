/*
 * Counts this process's threads. The entries under /proc/<pid>/task give the total,
 * Thread.activeCount() gives the Java share, and the remainder is treated as native. start()
 * records a baseline on the task's queue executor, and stop() reports the current counts together
 * with their change from that baseline. resume() starts a check every twenty seconds. Once the
 * total passes the configured limit, the check sends the counts and a per-name tally of threads to
 * the overflow listener and stops. Thread names come from each task entry's comm file.
 */
package com.yy.mobile.perf.collect.controllers;

import com.yy.mobile.perf.collect.Utils;
import com.yy.mobile.perf.executor.IQueueTaskExecutor;
import com.yy.mobile.perf.executor.PerfTaskExecutor;
import com.yy.mobile.perf.log.Log;

import java.io.File;
import java.util.HashMap;
import java.util.Set;

class ThreadsController extends AbstractPerfController {

    public ThreadsController(ICollectListener listener) {
        super("threads", listener);
    }

    @Override
    public AbstractMonitorTask createMonitorTask(String tid, HashMap<String, String> configs) {
        return new ThreadsMonitorTask(tid, configs);
    }

    private static class ThreadsMonitorTask extends AbstractMonitorTask {

        /**
         * dalvikNum comes from Thread.activeCount(), an estimate for the calling thread's group
         * and its subgroups. nativeNum is whatever remains of the total, so any error in that
         * estimate shows up there.
         */
        private static class ThreadInfo {
            int totalNum;
            int dalvikNum;
            int nativeNum;
        }

        /**
         * Baseline from the start task. While it is null, stop() reports absolute counts without
         * the delta keys.
         */
        private volatile ThreadInfo baseInfo;

        private volatile IQueueTaskExecutor executor;

        private IQueueTaskExecutor getExecutor() {
            if (executor == null) {
                executor = PerfTaskExecutor.getInstance().createQueueExecutor();
            }
            return executor;
        }

        public ThreadsMonitorTask(String tid, HashMap<String, String> configs) {
            super(tid, configs);
        }

        @Override
        public void start() {
            this.paused = false;
            getExecutor().postDelayed2(new PerfTaskExecutor.RunnableEx() {
                @Override
                public void run() {
                    baseInfo = collectThreadInfo();
                }
            }, 0);
        }

        @Override
        public void stop() {
            // Like the flow controller, the paused flag is checked when the task is posted and
            // again when it runs.
            if (paused) {
                return;
            }
            getExecutor().postDelayed2(new PerfTaskExecutor.RunnableEx() {
                @Override
                public void run() {
                    if (paused) {
                        return;
                    }
                    ThreadInfo info = collectThreadInfo();
                    HashMap<String, String> resultValue = null;
                    if (info != null) {
                        // An unreadable task directory leaves resultValue null, and the listener
                        // still receives that null.
                        resultValue = new HashMap<>();
                        resultValue.put("num", String.valueOf(info.totalNum));
                        resultValue.put("dnum", String.valueOf(info.dalvikNum));
                        resultValue.put("nnum", String.valueOf(info.nativeNum));

                        if (baseInfo != null) {
                            // Deltas can be negative: a baseline of 60 threads and a final count
                            // of 52 give numa -8.
                            resultValue.put("numa", String.valueOf(info.totalNum - baseInfo.totalNum));
                            resultValue.put("dnuma", String.valueOf(info.dalvikNum - baseInfo.dalvikNum));
                            resultValue.put("nnuma", String.valueOf(info.nativeNum - baseInfo.nativeNum));
                        }
                    }

                    if (resultListener != null && !paused) {
                        resultListener.onResult(taskId, configs, resultValue);
                    }
                }
            }, 0);
        }

        @Override
        public void collectOnce() {
            // Takes one reading on the executor and reports absolute counts only. The baseline is
            // neither used nor changed.
            getExecutor().postDelayed2(new PerfTaskExecutor.RunnableEx() {
                @Override
                public void run() {
                    ThreadInfo info = collectThreadInfo();
                    if (info == null) {
                        if (collectOnceListener != null) {
                            collectOnceListener.onCollectOnce(taskId, configs, null);
                        }
                    } else {
                        HashMap<String, String> resultValue = new HashMap<>(5);
                        resultValue.put("num", String.valueOf(info.totalNum));
                        resultValue.put("dnum", String.valueOf(info.dalvikNum));
                        resultValue.put("nnum", String.valueOf(info.nativeNum));
                        if (collectOnceListener != null) {
                            collectOnceListener.onCollectOnce(taskId, configs, resultValue);
                        }
                    }
                }
            }, 0);
        }

        @Override
        public void pause() {
            // The overflow chain is the only timed task in this class, so it is the only one
            // pause() cancels here.
            getExecutor().cancel(overflowCheckTask);
            super.pause();
        }

        @Override
        public void resume() {
            super.resume();
            // Cancelling before posting keeps a single check chain when resume() runs more than
            // once.
            getExecutor().cancel(overflowCheckTask);
            getExecutor().postDelayed2(overflowCheckTask, 0);
        }

        private PerfTaskExecutor.RunnableEx overflowCheckTask = new PerfTaskExecutor.RunnableEx() {
            @Override
            public void run() {
                if (paused) {
                    return;
                }
                // A true result after an overflow ends the chain until the next resume().
                // Otherwise the check repeats every twenty seconds.
                if (!checkOverflow()) {
                    getExecutor().postDelayed2(overflowCheckTask, 20 * 1000);
                }
            }
        };

        public boolean checkOverflow() {
            if (overflowListener == null) {
                return false;
            }
            ThreadInfo info = collectThreadInfo();
            if (info == null) {
                return false;
            }

            int totalNumMax = 0;
            if (configs != null) {
                totalNumMax = Utils.parseInteger(configs.get("overflownum"));
            }
            // A limit that parses to zero or below becomes 300. With that default, 301 task
            // entries trigger a report and 300 do not.
            if (totalNumMax <= 0) {
                totalNumMax = 300;
            }

            // trigger when the total threads is over maximum
            if (info.totalNum > totalNumMax) {
                HashMap<String, String> resultValue = new HashMap<>();
                resultValue.put("num", String.valueOf(info.totalNum));
                resultValue.put("dnum", String.valueOf(info.dalvikNum));
                resultValue.put("nnum", String.valueOf(info.nativeNum));
                // The per-name tally is built only on overflow, since it reads one comm file per
                // thread.
                resultValue.put("otdi", formatThreadNames(countThreadNames()));
                if (overflowListener != null) {
                    overflowListener.onOverflow(taskId, configs, resultValue);
                }
                if (Utils.isDebuggable()) {
                    Log.debug("ThreadsController", "overflow : " + resultValue.toString());
                }
                return true;
            }
            return false;
        }

        /**
         * Returns null when the directory is missing or unreadable, and every caller treats that
         * as no data.
         */
        private static File getTaskDir() {
            String path = "/proc/" + PerfTaskExecutor.getProcessId() + "/task";
            File taskFile = new File(path);
            if (taskFile.exists() && taskFile.canRead()) {
                return taskFile;
            }
            return null;
        }

        /**
         * Returns null when the task directory cannot be listed.
         */
        private static ThreadInfo collectThreadInfo() {
            ThreadInfo info = new ThreadInfo();

            info.dalvikNum = Thread.activeCount();

            File taskFile = getTaskDir();
            if (taskFile == null) {
                return null;
            } else {
                try {
                    // list() returns null for an unreadable directory; the resulting exception is
                    // caught and no sample is returned.
                    info.totalNum = taskFile.list().length;
                } catch (Exception ex) {
                    Log.error("ThreadsController", "", ex);
                    return null;
                }
            }

            // For example, 80 task entries and 35 Java threads give 45.
            info.nativeNum = info.totalNum - info.dalvikNum;

            if (Utils.isDebuggable()) {
                Log.debug("ThreadController", "totalNum:" + info.totalNum
                        + " dalvikNum:" + info.dalvikNum
                        + " nativeNum:" + info.nativeNum);
            }

            return info;
        }

        /**
         * Maps each thread name to the number of threads that share it. A directory that can't be
         * listed gives an empty map, and a failure on one entry is logged and skips only that
         * entry.
         */
        private static HashMap<String, Integer> countThreadNames() {
            HashMap<String, Integer> threadCounterMap = new HashMap<>();
            File taskFile = getTaskDir();
            File[] taskFiles = null;
            if (taskFile != null) {
                try {
                    taskFiles = taskFile.listFiles();
                } catch (Exception ex) {
                    Log.error("ThreadsController", "", ex);
                }
            }
            if (taskFiles != null && taskFiles.length > 0) {
                for (File subFile : taskFiles) {
                    try {
                        if (subFile.exists()) {
                            // Each task entry is a directory whose comm file holds that thread's
                            // name.
                            File subFileComm = new File(subFile.getAbsolutePath(), "comm");
                            String name = Utils.readFileText(subFileComm);
                            // Names longer than two characters lose their last two characters.
                            // Shorter names are counted as read.
                            if (name != null && name.length() > 2) {
                                name = name.substring(0, name.length() - 2);
                            }

                            if (name != null) {
                                if (threadCounterMap.containsKey(name)) {
                                    int value = threadCounterMap.get(name) + 1;
                                    // Restarts the count at 1 if the increment wraps past the int
                                    // maximum.
                                    if (value <= 0) {
                                        value = 1;
                                    }
                                    threadCounterMap.put(name, value);
                                } else {
                                    threadCounterMap.put(name, 1);
                                }
                            }
                        }
                    } catch (Throwable err) {
                        Log.error("ThreadsController", "err", err);
                    }
                }
            }
            return threadCounterMap;
        }

        /**
         * Writes one "name:count" line per entry and skips null or empty names. Entries follow the
         * map's unspecified iteration order. For example, two threads named "pool-1" give
         * "pool-1:2\n". A null or empty map gives "".
         */
        private static String formatThreadNames(HashMap<String, Integer> map) {
            if (map == null || map.size() <= 0) {
                return "";
            }
            StringBuilder builder = new StringBuilder();
            Set<String> keys = map.keySet();
            for (String key : keys) {
                if (key == null || key.length() == 0) {
                    continue;
                }
                builder.append(key);
                builder.append(":");
                builder.append(String.valueOf(map.get(key)));
                builder.append("\n");
            }
            return builder.toString();
        }

    }
}
