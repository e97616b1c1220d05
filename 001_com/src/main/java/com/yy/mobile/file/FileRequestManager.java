/*
 * Process-wide entry point that lazily builds one DefaultFileProcessor with a single dispatcher
 * thread and the app context. It starts that processor whenever it is found stopped, and forwards
 * added requests to it.
 */
package com.yy.mobile.file;

import android.content.Context;

import com.yy.mobile.config.BasicConfig;

public class FileRequestManager implements FileRequestPortal {

    private static FileRequestPortal instance;

    private FileProcessor processor;

    private FileRequestManager() {
    }

    public static synchronized FileRequestPortal getInstance() {
        if (instance == null) {
            synchronized (FileRequestManager.class) {
                if (instance == null) {
                    instance = new FileRequestManager();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing, because the processor is built on the first getProcessor call instead.
     */
    @Override
    public synchronized void init(Context context) {
    }

    @Override
    public synchronized FileProcessor getProcessor() {
        if (processor == null) {
            processor = new DefaultFileProcessor(1, "File_", BasicConfig.getInstance().getAppContext());
        }
        // Checked on every call, so a processor stopped elsewhere is restarted by the next add.
        if (processor.isStopped()) {
            processor.start();
        }
        return processor;
    }

    @Override
    public FileRequest add(FileRequest newRequest) {
        if (newRequest == null) {
            return null;
        }
        getProcessor().add(newRequest);
        return newRequest;
    }
}
