package tv.athena.live.base.arch;

/**
 * Two-step lifecycle: creation and release only.
 */
public interface ISimpleLifecycle {
    void onCreate();
    void onRelease();
}
