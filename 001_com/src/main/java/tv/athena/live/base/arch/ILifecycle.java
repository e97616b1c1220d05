/*
 * Six lifecycle callbacks, from creation through pause and stop to destruction.
 */
package tv.athena.live.base.arch;

public interface ILifecycle {
    void onCreate();
    void onStart();
    void onResume();
    void onPause();
    void onStop();
    void onDestroy();
}
