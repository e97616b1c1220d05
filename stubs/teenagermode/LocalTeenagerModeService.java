// Stand-in for the teenager-mode plugin's TeenagerModeService (the plugin is not in this build): the
// mode is what the app config says (AppGlobalConfigManager), and the limit dialog is a toast.
package teenagermode;

import android.content.Context;
import android.widget.Toast;

import com.yy.dreamer.AppGlobalConfigManager;

public class LocalTeenagerModeService implements TeenagerModeService {
    @Override
    public boolean getTeenagerModeOpenState() {
        return AppGlobalConfigManager.INSTANCE.isTeenagerModeOpen();
    }

    @Override
    public void showTeenagerModeLimitDialog(Context context) {
        if (context != null) {
            Toast.makeText(context, "青少年模式下无法使用该功能", Toast.LENGTH_SHORT).show();
        }
    }
}
