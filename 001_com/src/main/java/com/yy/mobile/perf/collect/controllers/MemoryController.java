/*
 * Samples this process's memory use while a monitoring window is open and watches for it growing
 * past a limit. start() posts a sampling task that reads Debug.MemoryInfo, converts the PSS
 * figures to megabytes and stores them. The task reposts itself every ten seconds until the task
 * is stopped or paused. stop() ends that chain and, ten seconds later, reports the integer
 * averages of the stored samples. Separately, resume() starts a check every thirty seconds that
 * tells the overflow listener once total PSS passes the configured limit, then stops checking. All
 * work runs on the task's own queue executor.
 */
package com.yy.mobile.perf.collect.controllers;

import android.os.Build;
import android.os.Debug;

import com.yy.mobile.perf.collect.Utils;
import com.yy.mobile.perf.executor.IQueueTaskExecutor;
import com.yy.mobile.perf.executor.PerfTaskExecutor;
import com.yy.mobile.perf.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class MemoryController extends AbstractPerfController {

    public MemoryController(ICollectListener listener) {
        super("memory", listener);
    }

    @Override
    public AbstractMonitorTask createMonitorTask(String tid, HashMap<String, String> configs) {
        return new MemoryMonitorTask(tid, configs);
    }

    private static class MemoryMonitorTask extends AbstractMonitorTask {

        /**
         * Sizes are in megabytes. debugInfo keeps the raw Debug.MemoryInfo, and only readings
         * taken for overflow checks fill it.
         */
        private static class MemoryInfo {
            int totalPss;
            int nativePss;
            int dalvikPss;
            Debug.MemoryInfo debugInfo;
        }

        /**
         * sample() fills this list and the summary task reads it, both on the executor.
         */
        private ArrayList<MemoryInfo> samples = new ArrayList<>();

        private volatile boolean stopped = false;

        private volatile IQueueTaskExecutor executor;

        private IQueueTaskExecutor getExecutor() {
            if (executor == null) {
                executor = PerfTaskExecutor.getInstance().createQueueExecutor();
            }
            return executor;
        }

        public MemoryMonitorTask(String tid, HashMap<String, String> configs) {
            super(tid, configs);
        }

        /**
         * Kept in a field so that pause() and stop() can cancel this same instance and sample()
         * can repost it.
         */
        private PerfTaskExecutor.RunnableEx sampleTask = new PerfTaskExecutor.RunnableEx() {
            @Override
            public void run() {
                sample();
            }
        };

        /**
         * An invalid reading is skipped instead of stored, so it does not pull the average down.
         */
        private void sample() {
            MemoryInfo info = getMemoryInfo();
            if (info != null) {
                samples.add(info);
            }

            // The chain ends once stop() or pause() has set its flag. Otherwise the next sample
            // runs ten seconds (10 * 1000 ms) later.
            if (!stopped && !paused) {
                getExecutor().postDelayed2(sampleTask, 10 * 1000);
            }
        }

        @Override
        public void start() {
            this.paused = false;
            stopped = false;
            getExecutor().postDelayed2(sampleTask, 0);
        }

        @Override
        public void pause() {
            getExecutor().cancel(sampleTask);
            getExecutor().cancel(overflowCheckTask);
            super.pause();
        }

        @Override
        public void stop() {
            // Setting stopped first keeps the sample below from queuing another one. The cancel
            // drops any pending sample, and then one last sample is posted with the same
            // ten-second delay as the summary, just before it.
            stopped = true;
            getExecutor().cancel(sampleTask);
            getExecutor().postDelayed2(sampleTask, 10 * 1000);
            getExecutor().postDelayed2(new PerfTaskExecutor.RunnableEx() {
                    @Override
                    public void run() {
                        if (paused) {
                            return;
                        }
                        int totalPss = 0;
                        int nativePss = 0;
                        int dalvikPss = 0;
                        HashMap<String, String> resultValue = null;
                        if (samples != null && samples.size() > 0) {
                            for (MemoryInfo info : samples) {
                                totalPss += info.totalPss;
                                nativePss += info.nativePss;
                                dalvikPss += info.dalvikPss;
                            }
                            resultValue = new HashMap<>();
                            // Integer division truncates: samples of 100, 101 and 103 MB give 304
                            // / 3 = 101. With no samples the listener receives null.
                            resultValue.put("num", String.valueOf(totalPss / samples.size()));
                            resultValue.put("nnum", String.valueOf(nativePss / samples.size()));
                            resultValue.put("dnum", String.valueOf(dalvikPss / samples.size()));
                        }

                        if (resultListener != null && !paused) {
                            resultListener.onResult(taskId, configs, resultValue);
                        }
                    }
                }, 10 * 1000);
        }

        /**
         * Takes one reading on the executor and reports it directly, without touching the stored
         * samples. The values are null when the reading is invalid.
         */
        @Override
        public void collectOnce() {
            getExecutor().postDelayed2(new PerfTaskExecutor.RunnableEx() {
                @Override
                public void run() {
                    MemoryInfo info = getMemoryInfo();
                    HashMap<String, String> resultValue = null;
                    if (info != null) {
                        int totalPss = 0;
                        int nativePss = 0;
                        int dalvikPss = 0;
                        if (info != null) {
                            totalPss += info.totalPss;
                            nativePss += info.nativePss;
                            dalvikPss += info.dalvikPss;
                        }
                        resultValue = new HashMap<>();
                        resultValue.put("num", String.valueOf(totalPss));
                        resultValue.put("nnum", String.valueOf(nativePss));
                        resultValue.put("dnum", String.valueOf(dalvikPss));
                    }
                    if (collectOnceListener != null) {
                        collectOnceListener.onCollectOnce(taskId, configs, resultValue);
                    }
                }
            }, 0);
        }

        @Override
        public void resume() {
            super.resume();
            // Cancelling first leaves a single check chain even when resume() is called twice
            // without a pause.
            getExecutor().cancel(overflowCheckTask);
            getExecutor().postDelayed2(overflowCheckTask, 0);
        }

        private PerfTaskExecutor.RunnableEx overflowCheckTask = new PerfTaskExecutor.RunnableEx() {
            @Override
            public void run() {
                if (paused) {
                    return;
                }
                // A true result ends the chain, so each resume reports at most one overflow. A
                // false result, including when there is no overflow listener or no valid reading,
                // checks again in thirty seconds.
                if (!checkOverflow()) {
                    getExecutor().postDelayed2(overflowCheckTask, 30 * 1000);
                }
            }
        };

        public boolean checkOverflow() {
            if (overflowListener == null) {
                return false;
            }

            MemoryInfo memoryInfo = readMemoryInfo(true);
            if (memoryInfo == null) {
                return false;
            }

            int totalNumMax = 0;
            int nativeNumMax = 0;
            if (configs != null) {
                totalNumMax = Utils.parseInteger(configs.get("overflownum"));
                nativeNumMax = Utils.parseInteger(configs.get("doverflownum"));
            }
            // A limit that parses to zero or below becomes 1024 MB. With "overflownum" set to
            // "512", a total PSS of 513 MB triggers a report.
            if (totalNumMax <= 0) {
                totalNumMax = 1024;
            }

            // trigger when the total memory number is over maximum
            if(memoryInfo.totalPss > totalNumMax) {
                int dalvikAllocatedSize = memoryInfo.dalvikPss;
                String hprofPath = "";

                HashMap<String, String> config = new HashMap<>();
                config.put("num", String.valueOf(memoryInfo.totalPss));
                config.put("nnum", String.valueOf(memoryInfo.nativePss));
                config.put("dnum", String.valueOf(memoryInfo.dalvikPss));
                config.put("hprofpath", hprofPath);

                String allInfoValue = null;
                if (memoryInfo.debugInfo != null) {
                    // From API level 23 (M) the full name-to-value stats map is available. Older
                    // levels only give the otherPss figure.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Map<String, String> infoValues = memoryInfo.debugInfo.getMemoryStats();
                        if (infoValues != null) {
                            allInfoValue = infoValues.toString();
                        }
                    } else {
                        allInfoValue = "other: " + memoryInfo.debugInfo.otherPss;
                    }
                }
                if (allInfoValue != null && allInfoValue.length() > 0) {
                    config.put("allinfo", allInfoValue);
                }

                if (Utils.isDebuggable()) {
                    Log.debug("MemoryController", "overflow : " + config.toString());
                }

                if (overflowListener != null) {
                    overflowListener.onOverflow(taskId, configs, config);
                }
                return true;
            }
            return false;
        }

        public MemoryInfo readMemoryInfo(boolean needDebugInfo) {
            Debug.MemoryInfo infoValue = new Debug.MemoryInfo();
            Debug.getMemoryInfo(infoValue);
            // Zero or negative Dalvik or total PSS, or negative native PSS, makes the reading
            // invalid, and null is returned.
            if (infoValue.dalvikPss <= 0 || infoValue.getTotalPss() <= 0 || infoValue.nativePss < 0) {
                return null;
            }

            MemoryInfo info = new MemoryInfo();
            // Debug.MemoryInfo gives PSS in kilobytes, so dividing by 1024 gives whole megabytes.
            // For example, 153600 kB becomes 150, and anything under 1024 kB becomes 0.
            info.dalvikPss = infoValue.dalvikPss / 1024;
            info.totalPss = infoValue.getTotalPss() / 1024;
            info.nativePss = infoValue.nativePss / 1024;

            if (Utils.isDebuggable()) {
                Log.debug("CpuController", "totalPss:" + info.totalPss
                        + " nativePss:" + info.nativePss
                        + " dalvikPss:" + info.dalvikPss);
            }

            if (needDebugInfo) {
                info.debugInfo = infoValue;
            }

            return info;
        }

        public MemoryInfo getMemoryInfo() {
            return readMemoryInfo(false);
        }
    }


}
