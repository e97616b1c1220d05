package teenagermode;

import android.content.Context;

/**
 * Teenager mode of the signed-in user, looked up through service.ServiceLocator.
 */
public interface TeenagerModeService {
    boolean getTeenagerModeOpenState();

    /** Tells the user the action is not available in teenager mode. */
    void showTeenagerModeLimitDialog(Context context);
}
