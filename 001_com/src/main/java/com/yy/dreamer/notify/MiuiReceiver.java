/*
 * Answers launcher badge queries and unread-count changes by broadcasting the current count for
 * this app's launcher activity. A count-change intent first stores its count in the shared static
 * field, then takes the same broadcast path as a query. Any other action returns without sending.
 * No broadcast is sent when the package has no launch intent or that intent has no component.
 */
package com.yy.dreamer.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Unread-message badge on the MIUI launcher. The launcher asks with APPLICATION_MESSAGE_QUERY; the
 * app changes the count with UPDATE_MESSAGE_COUNT (extra "count"). Both are answered with
 * APPLICATION_MESSAGE_UPDATE carrying the launcher component and the count ("" clears the badge).
 */
public class MiuiReceiver extends BroadcastReceiver {

    public static final String ACTION_QUERY = "android.intent.action.APPLICATION_MESSAGE_QUERY";
    public static final String ACTION_UPDATE_COUNT = "com.yy.dreamer.action.UPDATE_MESSAGE_COUNT";
    public static final String ACTION_MIUI_UPDATE = "android.intent.action.APPLICATION_MESSAGE_UPDATE";
    public static final String EXTRA_COUNT = "count";
    public static final String EXTRA_COMPONENT = "android.intent.extra.update_application_component_name";
    public static final String EXTRA_MESSAGE_TEXT = "android.intent.extra.update_application_message_text";

    /**
     * Shared by every receiver instance and read through getUnreadCount(); volatile so a count
     * written in onReceive is seen by other threads.
     */
    private static volatile int unreadCount;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (ACTION_UPDATE_COUNT.equals(intent.getAction())) {
            // Negative counts are clamped, so an extra of -3 is stored as 0; a missing extra also
            // gives 0.
            unreadCount = Math.max(0, intent.getIntExtra(EXTRA_COUNT, 0));
        } else if (!ACTION_QUERY.equals(intent.getAction())) {
            return;
        }
        // The badge is tied to the activity that launches the app, so its class name is needed for
        // the component extra.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null || launch.getComponent() == null) {
            return;
        }
        Intent update = new Intent(ACTION_MIUI_UPDATE);
        // The component is sent as text in the form "package/launcherClassName".
        update.putExtra(EXTRA_COMPONENT, context.getPackageName() + "/" + launch.getComponent().getClassName());
        update.putExtra(EXTRA_MESSAGE_TEXT, unreadCount > 0 ? String.valueOf(unreadCount) : "");
        context.sendBroadcast(update);
    }

    public static int getUnreadCount() {
        return unreadCount;
    }
}
