package popup;

import android.app.Activity;

/**
 * The home plugin's room-guide dialog, shown at most once a day.
 */
public interface RoomGuidePopManager {
    boolean isSetUp();

    void setUp();

    boolean isTodayShowed();

    void tryToShowDialog(Activity activity);

    void hideDialog();

    void onDestroy();
}
