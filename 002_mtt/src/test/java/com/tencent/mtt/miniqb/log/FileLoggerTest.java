/*
 * Drives the static FileLogger against Robolectric's external storage. The GUID set on the
 * installed service becomes the hex part of the log file name under tencent/tbs/miniqb/<package>/.
 * A plain line and an ErrorRecorder line must both land in that file, and a file already over
 * maxFileSizeMb must be emptied before the next line is written. Every setting is a static field,
 * so tearDown turns logging off and the second test puts back the size limit and the cached file
 * itself.
 */
package com.tencent.mtt.miniqb.log;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.tencent.mtt.miniqb.base.FakeSmttService;
import com.tencent.mtt.miniqb.basemodule.guid.AppContext;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** With file logging on, lines go to a per-process file named after the GUID. */
@RunWith(RobolectricTestRunner.class)
public class FileLoggerTest {
    @After
    public void tearDown() {
        // Left on, the static switch would make every later test write log files.
        FileLogger.enabled = false;
    }

    @Test
    public void lineIsWrittenToTheGuidFile() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        FakeSmttService service = new FakeSmttService().install();
        // Each of the eight bytes becomes two lowercase hex digits, giving
        // main_0123456789abcdef.txt.
        service.guid = new byte[]{0x01, 0x23, 0x45, 0x67, (byte) 0x89, (byte) 0xab, (byte) 0xcd, (byte) 0xef};
        FileLogger.enabled = true;
        // With a limit of 0, the lines must be on disk without any flush call, because the file is
        // read right after logging.
        FileLogger.bufferLimit = 0;

        FileLogger.log("tag", "msg %d", 5);
        // ErrorRecorder writes to the same file, with its code in brackets ahead of the formatted
        // text.
        ErrorRecorder.record(28002, "URL=%s", "http://a.test");

        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        File file = new File(Environment.getExternalStorageDirectory(),
                "tencent/tbs/miniqb/" + pkg + "/main_0123456789abcdef.txt");
        assertTrue(file.getPath(), file.isFile());
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("[tag]msg 5"));
        assertTrue(text, text.contains("[28002]URL=http://a.test"));
    }

    @Test
    public void fileOverTheLimitIsStartedAgain() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        FakeSmttService service = new FakeSmttService().install();
        service.guid = new byte[]{0x01, 0x23, 0x45, 0x67, (byte) 0x89, (byte) 0xab, (byte) 0xcd, (byte) 0xef};
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        File file = new File(Environment.getExternalStorageDirectory(),
                "tencent/tbs/miniqb/" + pkg + "/main_0123456789abcdef.txt");
        file.getParentFile().mkdirs();
        // Seeds the file with a line from an earlier session.
        Files.write(file.toPath(), "[old]line\r\n".getBytes(StandardCharsets.UTF_8));
        // a new session: the file is looked at again, and any earlier line is over a 0 MB limit
        ReflectionHelpers.setStaticField(FileLogger.class, "logFile", null);
        // At a 0 MB limit, any content already in the file counts as over the limit.
        FileLogger.maxFileSizeMb = 0;
        FileLogger.enabled = true;
        FileLogger.bufferLimit = 0;
        // The finally block restores the limit and clears the cached file even if logging throws,
        // so the next test opens the file afresh.
        try {
            FileLogger.log("tag", "new");
        } finally {
            FileLogger.maxFileSizeMb = 20;
            ReflectionHelpers.setStaticField(FileLogger.class, "logFile", null);
        }

        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("[tag]new"));
        // The old line being gone shows the file was started again rather than appended to.
        assertFalse(text, text.contains("[old]line"));
    }
}
