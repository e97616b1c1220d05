package teenagerdarts;

import android.app.Activity;

/**
 * Told when the home shows (resume) or leaves (gone) teenager mode.
 */
public interface TeenagerDartsListener {
    void onTeenagerResume(Activity activity);

    void onTeenagerGone(Activity activity);
}
