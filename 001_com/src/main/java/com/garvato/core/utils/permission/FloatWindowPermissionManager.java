/*
 * Checks and requests the overlay (float window) permission through one shared instance. Below API
 * 23 (M), both checking and requesting dispatch on the ROM that RomUtils detects to a vendor
 * helper class. On M and above they use the platform overlay API and settings screen, which are
 * reached by reflection, except on Flyme, where the Meizu helper is used. Every request first
 * shows a confirm dialog, and only the positive button opens the vendor page or the settings
 * screen. The instance keeps at most one of its dialogs open, so a new prompt dismisses the
 * previous one.
 */
package com.garvato.core.utils.permission;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.yy.mobile.util.log.MLog;
import com.garvato.core.utils.permission.rom.HuaweiUtils;
import com.garvato.core.utils.permission.rom.MeizuUtils;
import com.garvato.core.utils.permission.rom.MiuiUtils;
import com.garvato.core.utils.permission.rom.OppoUtils;
import com.garvato.core.utils.permission.rom.QikuUtils;
import com.garvato.core.utils.permission.rom.RomUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class FloatWindowPermissionManager {
    private static final String TAG = "FloatWindowManager";

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile FloatWindowPermissionManager instance;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static FloatWindowPermissionManager getInstance() {
        if (instance == null) {
            synchronized (FloatWindowPermissionManager.class) {
                if (instance == null) {
                    instance = new FloatWindowPermissionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Holds the latest confirm dialog from any request path, so the next prompt can dismiss it
     * first; the dismiss listener sets it back to null.
     */
    private Dialog dialog;

    //检查悬浮窗权限
    public boolean hasFloatWindowPermission(Context context) {
        // Before M, the ROM checks run in this order and the first match wins. With no match, the
        // default check has nothing to query and returns true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (RomUtils.isMiui()) return checkMiuiPermission(context);
            if (RomUtils.isFlyme()) return checkMeizuPermission(context);
            if (RomUtils.isHuawei()) return checkHuaweiPermission(context);
            if (RomUtils.isQiku()) return checkQikuPermission(context);
            if (RomUtils.isOppo()) return checkOppoPermission(context);
            return checkDefaultPermission(context);
        } else {
            return checkDefaultPermission(context);
        }
    }

    private boolean checkHuaweiPermission(Context context) {
        return HuaweiUtils.checkFloatWindowPermission(context);
    }

    private boolean checkMiuiPermission(Context context) {
        return MiuiUtils.checkFloatWindowPermission(context);
    }

    private boolean checkMeizuPermission(Context context) {
        return MeizuUtils.checkFloatWindowPermission(context);
    }

    private boolean checkQikuPermission(Context context) {
        return QikuUtils.checkFloatWindowPermission(context);
    }

    private boolean checkOppoPermission(Context context) {
        return OppoUtils.checkFloatWindowPermission(context);
    }

    /**
     * Flyme goes to the Meizu helper even on M and above. The result starts as true, so before M,
     * or when the reflective call throws, permission is reported as granted.
     */
    private boolean checkDefaultPermission(Context context) {
        if (RomUtils.isFlyme()) {
            return checkMeizuPermission(context);
        }
        Boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // canDrawOverlays(Context) is a static method, so it is looked up by reflection
                // and invoked with a null receiver.
                Class clazz = Settings.class;
                Method canDrawOverlays = clazz.getDeclaredMethod("canDrawOverlays", Context.class);
                result = (Boolean) canDrawOverlays.invoke(null, context);
            } catch (Exception e) {
                MLog.warn(TAG, Log.getStackTraceString(e));
            }
        }
        return result;
    }

    //申请权限
    public void requestPermission(Context context) {
        // Before M, a device matching none of the five ROMs gets no dialog and no settings page;
        // the call simply returns.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (RomUtils.isMiui()) {
                requestMiuiPermission(context);
            } else if (RomUtils.isFlyme()) {
                requestMeizuPermission(context);
            } else if (RomUtils.isHuawei()) {
                requestHuaweiPermission(context);
            } else if (RomUtils.isQiku()) {
                requestQikuPermission(context);
            } else if (RomUtils.isOppo()) {
                requestOppoPermission(context);
            }
        } else {
            requestDefaultPermission(context);
        }
    }

    /**
     * Each vendor request follows the same pattern: show the tip, call the vendor apply method
     * only if the user confirms, and only log a refusal.
     */
    private void requestQikuPermission(final Context context) {
        showPermissionTip(context, new OnConfirmResult() {
            @Override
            public void onResult(boolean confirmed) {
                if (confirmed) {
                    QikuUtils.applyPermission(context);
                } else {
                    MLog.warn(TAG, "ROM:360, user manually refuse OVERLAY_PERMISSION");
                }
            }
        });
    }

    private void requestHuaweiPermission(final Context context) {
        showPermissionTip(context, new OnConfirmResult() {
            @Override
            public void onResult(boolean confirmed) {
                if (confirmed) {
                    HuaweiUtils.applyPermission(context);
                } else {
                    MLog.warn(TAG, "ROM:huawei, user manually refuse OVERLAY_PERMISSION");
                }
            }
        });
    }

    private void requestMeizuPermission(final Context context) {
        showPermissionTip(context, new OnConfirmResult() {
            @Override
            public void onResult(boolean confirmed) {
                if (confirmed) {
                    MeizuUtils.applyPermission(context);
                } else {
                    MLog.warn(TAG, "ROM:meizu, user manually refuse OVERLAY_PERMISSION");
                }
            }
        });
    }

    private void requestMiuiPermission(final Context context) {
        showPermissionTip(context, new OnConfirmResult() {
            @Override
            public void onResult(boolean confirmed) {
                if (confirmed) {
                    MiuiUtils.applyPermission(context);
                } else {
                    MLog.warn(TAG, "ROM:miui, user manually refuse OVERLAY_PERMISSION");
                }
            }
        });
    }

    private void requestOppoPermission(final Context context) {
        showPermissionTip(context, new OnConfirmResult() {
            @Override
            public void onResult(boolean confirmed) {
                if (confirmed) {
                    OppoUtils.applyPermission(context);
                } else {
                    MLog.warn(TAG, "ROM:oppo, user manually refuse OVERLAY_PERMISSION");
                }
            }
        });
    }

    /**
     * Flyme uses the Meizu flow on any API level. Before M, a device that is not Flyme returns
     * without prompting. Otherwise, confirming opens the system overlay settings.
     */
    private void requestDefaultPermission(final Context context) {
        if (RomUtils.isFlyme()) {
            requestMeizuPermission(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        } else {
            showPermissionTip(context, new OnConfirmResult() {
                @Override
                public void onResult(boolean confirmed) {
                    if (confirmed) {
                        // openOverlaySettings throws checked reflection exceptions, so they are
                        // caught and logged here rather than leaving the click handler.
                        try {
                            openOverlaySettings(context);
                        } catch (Exception e) {
                            MLog.warn(TAG, Log.getStackTraceString(e));
                        }
                    } else {
                        MLog.debug(TAG, "user manually refuse OVERLAY_PERMISSION");
                    }
                }
            });
        }
    }

    /**
     * Reads the static ACTION_MANAGE_OVERLAY_PERMISSION constant by reflection and opens that
     * screen for this app through a "package:" URI built from getPackageName(). NEW_TASK lets the
     * activity start from a context that is not an Activity.
     */
    public static void openOverlaySettings(Context context) throws NoSuchFieldException, IllegalAccessException {
        Field field = Settings.class.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
        Object obj = field.get(null);
        String actionString = obj.toString();

        Intent intent = new Intent(actionString);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }

    /**
     * Uses a fixed prompt saying that the phone has not granted the float window permission and
     * asking the user to enable it and try again.
     */
    private void showPermissionTip(Context context, OnConfirmResult result) {
        showConfirmDialog(context, "您的手机没有授予悬浮窗权限，请开启后再试", result);
    }

    /**
     * Dismisses any prompt still showing before building a new one, so only one is visible. The
     * positive button ("enable now") passes true and the negative ("not now") passes false.
     * Because the dialog is cancelable, closing it with back dismisses it without calling result,
     * so neither branch runs.
     */
    private void showConfirmDialog(Context context, String message, final OnConfirmResult result) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(context).setCancelable(true).setTitle("").setMessage(message)
                .setPositiveButton("现在去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // result runs before dismiss, so its callback happens while the dialog is
                        // still the one stored in the field.
                        result.onResult(true);
                        dialog.dismiss();
                    }
                }).setNegativeButton("暂不开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.onResult(false);
                        dialog.dismiss();
                    }
                }).create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Clears the field, if it still holds this dialog, so that the check above only sees
                // a dialog that is still live.
                if (dialog == d) {
                    dialog = null;
                }
            }
        });
        dialog.show();
    }


    /**
     * Receives the user's choice: true for the positive button and false for the negative. It is
     * not called when the dialog is cancelled.
     */
    private interface OnConfirmResult {
        void onResult(boolean confirmed);
    }
}
