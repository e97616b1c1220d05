package tv.athena.live.base.arch;

/**
 * Two-step lifecycle: initialisation and release only.
 */
public interface ISimpleLifecycle {
    void onInit();
    void onRelease();
}
