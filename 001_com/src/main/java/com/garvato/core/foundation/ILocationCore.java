/*
 * Declares a location service that saves, removes, loads, looks up and refreshes cached locations,
 * each keyed by a long id together with an int type.
 */
package com.garvato.core.foundation;

import com.yy.mobile.annotation.ImplementationInfo;

@ImplementationInfo(module = "main", implementation = "LocationCoreImpl")
public interface ILocationCore {

   void clear();

   void saveLocation(long id, int type);

   void removeLocation(long id, int type);

   void loadLocation();

   LocationCache getLocation();

   LocationCache findLocationCache(long id, int type);

   LocationCache getCurrentLocation();

   void refreshLocation();

   boolean isLocationValid(int type);
}
