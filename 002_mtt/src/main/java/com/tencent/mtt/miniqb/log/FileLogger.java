/*
 * Static debug logger, off unless enabled is set. It formats each call into a line, buffers it,
 * and when the buffer reaches bufferLimit appends the whole batch to a per-process file on
 * external storage. The file path is worked out on the first flush from the GUID, the package name
 * and the process name. At that point the file is recreated if it is missing or oversized;
 * otherwise a splitter line marks where this run's output begins. All work runs under the class
 * lock, and exceptions are printed rather than thrown.
 */
package com.tencent.mtt.miniqb.log;

import android.content.Context;
import android.os.Environment;

import com.tbscommonbasemodule.tencent.common.utils.ProcessUtils;
import com.tencent.mtt.miniqb.basemodule.guid.AppContext;
import com.tencent.mtt.miniqb.basemodule.guid.GuidFactory;

import java.io.File;
import java.io.FileWriter;
import java.util.LinkedList;
import java.util.List;

public class FileLogger
{
    public static boolean enabled = false; // 是否开启
    /**
     * This is compared in bytes as maxFileSizeMb * 1024 * 1024, so 20 means a limit of 20971520
     * bytes.
     */
    public static int maxFileSizeMb = 20; // 最大20M
    /**
     * Since the size check is buffer.size() >= bufferLimit, the default of 0 flushes on every
     * call. A value of 10 writes on every tenth call.
     */
    public static int bufferLimit = 0; // 提交到文件的条数

    private static File logFile = null;
    private static List<String> buffer = new LinkedList<String>();

    public static void log(String tag, String fmt, Object... args)
    {
        if(!enabled)
        {
            return;
        }
		
        synchronized(FileLogger.class)
        {
            try
            {
                // Tag "Boot", fmt "x=%d" and argument 5 give "[Boot]x=5\r\n". A bad format throws
                // to the outer catch, and the line is dropped.
                String log = String.format("[%s]%s\r\n", tag, String.format(fmt, args));
                buffer.add(log);
                if(buffer.size() >= bufferLimit)
                {
				    // 1.1 还没创建log文件
                    if(logFile == null)
                    {
                        try
                        {
                            // 获取guid
                            String guid = GuidFactory.getInstance().getGuidString();
                            if(guid == null)
                            {
                                // Returning here keeps the buffer and leaves logFile null, so the
                                // next call tries again with all earlier lines still queued.
                                return;
                            }

                            // 把log文件名的appname前缀拉出来
                            Context context = AppContext.getContext();
                            if(context == null){
                                return;
                            }
                            String appname = context.getPackageName();
                            String processName = ProcessUtils.getProcessName(context);
                            // With package "com.a", process "com.a" becomes "main", and
                            // "com.a:web" becomes "web". A name that does not start with the
                            // package, such as "x:y", becomes "x_y". The length check ensures that
                            // some text follows the separator before it is cut off.
                            if (processName.equals(appname)) {
                                processName = "main";
                            } else if (processName.startsWith(appname) && processName.length() > (appname.length() + 1)) {
                                processName = processName.substring(appname.length() + 1);
                                processName = processName.replace(':', '_');
                            } else {
                                processName = processName.replace(':', '_');
                            }
                            String logDir = String.format("%s/tencent/tbs/miniqb/%s/", Environment.getExternalStorageDirectory(), appname);
                            String logPath = String.format("%s/%s_%s.txt", logDir, processName, guid);
                            logFile = new File(logPath);

                            logFile.getParentFile().mkdirs();
                            // The size check runs only once per process, when the file is first
                            // resolved; after that the file grows without limit. delete then
                            // createNewFile starts from an empty file.
                            if(!logFile.exists() || logFile.length() > maxFileSizeMb * 1024 * 1024)
                            {
                                logFile.delete();
                                logFile.createNewFile();
                            }
                            else
                            {
                                // 在本次写入的内容前加上分割的标记
                                String splitterText = "###--------------------------### \r\n";
                                // It is inserted at index 0 so that the marker comes before every
                                // line in the batch being written.
                                buffer.add(0, splitterText);
                            }
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    if(logFile != null)
                    {
                        FileWriter writer = null;
                        try
                        {
                            // The second argument opens the file in append mode, so each flush
                            // adds to the end without overwriting earlier batches.
                            writer = new FileWriter(logFile, true);
                            for(int i = 0; i < buffer.size(); i++)
                            {
                                writer.append(buffer.get(i));
                            }
                            writer.flush();
                            writer.close();
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                            if(writer != null)
                            {
                                writer.close();
                            }
                        }
                    }

                    // The batch is cleared even when logFile stayed null or the write failed, so
                    // those lines are lost rather than retried.
                    buffer.clear();
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
