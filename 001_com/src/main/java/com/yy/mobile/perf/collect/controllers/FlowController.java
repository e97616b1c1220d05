/*
 * Measures how many bytes this app's uid sends and receives between start() and stop(). start()
 * posts a task on the monitor task's own queue executor that records a baseline reading. stop()
 * posts a task that takes a second reading, subtracts the baseline, and gives the received, sent
 * and total deltas to the result listener. Readings come from TrafficStats for the uid, or from
 * the /proc/uid_stat counters when TrafficStats has no value. The start task writes the volatile
 * baseline and the stop task reads it, and both honour the inherited paused flag.
 */
package com.yy.mobile.perf.collect.controllers;

import android.net.TrafficStats;
import android.os.Process;

import com.yy.mobile.perf.collect.Utils;
import com.yy.mobile.perf.executor.IQueueTaskExecutor;
import com.yy.mobile.perf.executor.PerfTaskExecutor;
import com.yy.mobile.perf.log.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;

class FlowController extends AbstractPerfController {

    public FlowController(ICollectListener listener) {
        super("flow", listener);
    }

    @Override
    public AbstractMonitorTask createMonitorTask(String tid, HashMap<String, String> configs) {
        return new FlowMonitorTask(tid, configs);
    }

    private static class FlowMonitorTask extends AbstractMonitorTask {

        /**
         * Baseline reading taken by the start task. It stays null until that task has run, and
         * stop() reports no values while it is null.
         */
        private volatile FlowInfo baseInfo;

        private volatile IQueueTaskExecutor executor;

        /**
         * Creates the queue executor on first use and reuses it, so the baseline and final
         * readings of one task go through the same queue.
         */
        private IQueueTaskExecutor getExecutor() {
            if (executor == null) {
                executor = PerfTaskExecutor.getInstance().createQueueExecutor();
            }
            return executor;
        }

        /**
         * One cumulative reading for the app's uid, in bytes counted since the counters began, not
         * per interval.
         */
        private static class FlowInfo {
            long rxBytes;
            long txBytes;
        }

        public FlowMonitorTask(String tid, HashMap<String, String> configs) {
            super(tid, configs);
        }

        @Override
        public void start() {
            this.paused = false;
            getExecutor().postDelayed2(new PerfTaskExecutor.RunnableEx() {
                @Override
                public void run() {
                    baseInfo = collectFlowInfo();
                }
            }, 0);
        }

        @Override
        public void stop() {
            // A paused task neither measures nor reports. The posted task checks the flag again
            // because it may change before the task runs.
            if (paused) {
                return;
            }
            getExecutor().postDelayed2(new PerfTaskExecutor.RunnableEx() {
                @Override
                public void run() {
                    if (paused) {
                        return;
                    }
                    HashMap<String, String> resultValue = null;
                    if (baseInfo != null) {
                        FlowInfo finishInfo = collectFlowInfo();
                        // Example: a baseline of rx 1000 and tx 500 and a final reading of rx 1600
                        // and tx 900 give total 1000, rx 600 and tx 400.
                        long totalResult = finishInfo.rxBytes + finishInfo.txBytes - baseInfo.txBytes - baseInfo.rxBytes;
                        long txResult = finishInfo.txBytes - baseInfo.txBytes;
                        long rxResult = finishInfo.rxBytes - baseInfo.rxBytes;

                        // A negative total, as when the counters drop between readings, leaves the
                        // result map null instead of holding negative figures. The listener is
                        // still called.
                        if (totalResult >= 0) {
                            resultValue = new HashMap<>(5);
                            resultValue.put("tlbytes", String.valueOf(totalResult));
                            resultValue.put("rxbytes", String.valueOf(rxResult));
                            resultValue.put("txbytes", String.valueOf(txResult));
                        }
                    }

                    if (resultListener != null && !paused) {
                        resultListener.onResult(taskId, configs, resultValue);
                    }
                }
            }, 0);
        }

        /**
         * Reports at once on the calling thread with null values and takes no reading.
         */
        @Override
        public void collectOnce() {
            if ( collectOnceListener!= null) {
                collectOnceListener.onCollectOnce(taskId, configs, null);
            }
        }

        /**
         * Reads the uid's counters. Only the received count decides the fallback, and the fallback
         * replaces both fields.
         */
        public FlowInfo collectFlowInfo() {
            FlowInfo info = new FlowInfo();
            int uid = Process.myUid();

            info.txBytes = TrafficStats.getUidTxBytes(uid);
            info.rxBytes = TrafficStats.getUidRxBytes(uid);

            // TrafficStats reports a negative value when unsupported; fall back to /proc
            if (info.rxBytes < 0) {
                info = readFlowFromProc(uid);
            }

            if (Utils.isDebuggable()) {
                Log.debug("FlowController", "txBytes:" + info.txBytes + " rxBytes:" + info.rxBytes);
            }

            return info;
        }

        /**
         * Reads the first line of tcp_rcv and tcp_snd under /proc/uid_stat/<uid>. Returns a
         * reading of zeros when the folder can't be listed or has no entry for the uid.
         */
        private FlowInfo readFlowFromProc(int uid) {
            FlowInfo flowInfo = new FlowInfo();
            File rcvFile;
            File sndFile;
            String rcv = "0";
            String snd = "0";
            BufferedReader readerRcv = null;
            BufferedReader readerSnd = null;

            File fileFolder = new File("/proc/uid_stat/");
            String filelist[] = fileFolder.list();
            if (filelist == null) {
                return flowInfo;
            }
            StringBuffer fileListStringBuffer = new StringBuffer();
            for (int i = 0; i < filelist.length; i++) {
                fileListStringBuffer.append(filelist[i]);
                fileListStringBuffer.append("   ");
            }
            // The uid folder is named by the decimal uid, so uid 10123 is looked up as "10123".
            if (!Arrays.asList(filelist).contains(String.valueOf(uid))) {
                return flowInfo;
            }
            File uidFolder = new File("/proc/uid_stat/" + String.valueOf(uid));

            rcvFile = new File(uidFolder, "tcp_rcv");
            sndFile = new File(uidFolder, "tcp_snd");

            // If either file fails to open or read, each string keeps its "0" default or the value
            // read before the failure, and the finally block below still closes both readers.
            try {
                readerRcv = new BufferedReader(new FileReader(rcvFile));
                readerSnd = new BufferedReader(new FileReader(sndFile));
                rcv = readerRcv.readLine();
                if (rcv == null) {
                    rcv = "0";
                }
                snd = readerSnd.readLine();
                if (snd == null) {
                    snd = "0";
                }
            } catch (IOException ex) {
                Log.warn("FlowController", ex, "");
            } finally {
                try {
                    if (readerRcv != null) {
                        readerRcv.close();
                    }
                } catch (IOException e) {
                    Log.error("FlowController", "close err");
                }
                try {
                    if (readerSnd != null) {
                        readerSnd.close();
                    }
                } catch (IOException e) {
                    Log.error("FlowController", "close err");
                }
            }

            try {
                // Kept in bytes, like the TrafficStats figures. A non-numeric line throws here and
                // leaves the fields not yet assigned at 0.
                flowInfo.rxBytes = Long.valueOf(rcv);
                flowInfo.txBytes = Long.valueOf(snd);
            } catch (Throwable e) {
                Log.warn("FlowController", e, "data error textReceived:" + rcv);
            }

            return flowInfo;
        }

    }
}
