/*
 * Carries a new LocationCache for HomePageState. The reference is kept as given and read back
 * through the getter.
 */
package com.yy.mobile.plugin.homeapi.store.action;

import android.util.Log;

import com.yy.mobile.model.StateAction;
import com.garvato.core.foundation.LocationCache;

public class HomePageState_LocationCacheAction implements StateAction {

    private static final String TAG = "HomePageState_LocationCacheAction";

    private final LocationCache locationCache;

    public HomePageState_LocationCacheAction(LocationCache locationCache) {
        this.locationCache = locationCache;
    }

    public LocationCache getLocationCache() {
        if (this.locationCache == null) {
            // A null cache is logged at debug level and still returned, so callers must check for
            // it.
            Log.d(TAG, "getLocationCache will return null.");
        }
        return this.locationCache;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.mobile.plugin.homeapi.store.action.HomePageState_LocationCacheAction";
    }

}
