/*
 * Asks the user whether a web origin may use location and reports the answer through the TBS
 * geolocation callback, using a dialog built with DialogBuilder and shown at once. Outcomes feed
 * callback.invoke(origin, allow, retain): a click on view id 100 allows and retains, 101 denies
 * and retains, and a cancel denies without retaining.
 */
package com.tencent.mtt.miniqb.basemodule.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

public class GeolocationPermissionDialogs {

    /**
     * Shows a location-permission prompt for origin. A null context shows nothing and denies the
     * request without retaining the choice.
     */
    public static void showGeolocationPermissionDialog(Context context, final String origin, final GeolocationPermissionsCallback callback) {
        Log.d("tbs- WebDialog", "showGeolocationPermissionsDialog.context:" + context + ", origin:" + origin + ", cb:" + callback);
        if (context == null) {
            callback.invoke(origin, false, false);
            return;
        }

        DialogBuilder b = new DialogBuilder();
        b.setTitle("地理位置授权");
        b.setPositiveButton("允许", 1);
        b.setNegativeButton("拒绝");
        // The origin is inserted into the resource format string, so the prompt names the site
        // that is asking.
        b.setMessage(String.format(ResourceLoader.getString("geo_permission_prompt"), origin));
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks from views with any other id fall through without calling the callback.
                switch (view.getId()) {
                    case 100:
                        callback.invoke(origin, true, true);
                        break;
                    case 101:
                        callback.invoke(origin, false, true);
                        break;
                }
            }
        });
        final BuiltDialog dialog = b.create();
        dialog.setLayoutSize(-2, -2);
        // Enabling outside-touch cancel makes the cancel listener below a third way the request
        // gets answered.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                Log.d("tbs-WebDialog", "CanceledOnTouchOutside");
                // A cancel denies only this request and does not retain the choice.
                callback.invoke(origin, false, false);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
