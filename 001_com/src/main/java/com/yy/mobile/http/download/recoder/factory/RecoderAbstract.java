/*
 * Implements the Recorder calls by storing each record as a UTF-8 text file named by the given
 * path with the subclass's suffix appended. Write and read failures are logged and reported as
 * false or null rather than thrown.
 */
package com.yy.mobile.http.download.recoder.factory;

import com.yy.mobile.util.log.MLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Recorder whose record of a path is the file path + getSuffix().
 */
public abstract class RecoderAbstract implements Recorder {

    private static final String TAG = "Recorder";

    abstract String getSuffix();

    File recordFile(String path) {
        return new File(path + getSuffix());
    }

    @Override
    public boolean record(String path, String content) {
        File file = recordFile(path);
        // FileOutputStream replaces any earlier record; a null content leaves an empty file.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            MLog.error(TAG, "record " + file, e);
            return false;
        }
    }

    @Override
    public String read(String path) {
        File file = recordFile(path);
        // Anything other than a regular file, including a directory with that name, reads as no
        // record.
        if (!file.isFile()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            MLog.error(TAG, "read " + file, e);
            return null;
        }
    }

    @Override
    public boolean clear(String path) {
        File file = recordFile(path);
        // A record that was never there counts as cleared.
        return !file.exists() || file.delete();
    }
}
