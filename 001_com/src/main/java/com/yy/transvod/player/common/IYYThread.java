package com.yy.transvod.player.common;

import android.os.Message;

/**
 * A player worker thread: started, paused, resumed and stopped through its message queue, with
 * every message handed to its {@link Callback} on that thread.
 */
public interface IYYThread {

    void start();

    void setCallback(Callback callback);

    void setName(String name);

    boolean sendMessage(Runnable r);

    boolean sendMessage(Message msg);

    boolean sendMessageDelayed(Message msg, long delayMillis);

    boolean sendEmptyMessage(int what);

    boolean sendEmptyMessageDelayed(int what, long delayMillis);

    void removeMessages(int message);

    void clearMessageQueue();

    int getStatus();

    void setPriority(int priority);

    void pause();

    void resume();

    void stopAndrelease();

    /**
     * Lifecycle and messages of the thread, all called on the thread itself.
     */
    interface Callback {
        void onStart();

        void onStop();

        void onPause();

        void onResume();

        void handleMessage(Message msg);
    }
}
