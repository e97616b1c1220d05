package com.yy.mobile.plugin;

/**
 * Runs a click's work once the plugins it needs are ready. Every plugin's code is built into the
 * app, so they are ready at once and the task runs on the caller's thread.
 */
public final class PluginDispatcher {
    private static final PluginDispatcher INSTANCE = new PluginDispatcher();

    private PluginDispatcher() {
    }

    public static PluginDispatcher getInstance() {
        return INSTANCE;
    }

    public void postClickTask(Runnable task) {
        if (task != null) {
            task.run();
        }
    }
}
