// Stand-in for the BOS Android SDK (com.baidubce): per-request progress callback.
package com.baidubce.services.bos.callback;

public abstract class BosProgressCallback<T> {
    public void onProgress(T request, long currentSize, long totalSize) {
    }
}
