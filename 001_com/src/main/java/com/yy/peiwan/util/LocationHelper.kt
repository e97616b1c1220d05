package com.yy.peiwan.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.yanzhenjie.permission.AndPermission

/**
 * The device's location for the nearby list: asks for the location permission, then gives the
 * last known fix of the network or GPS provider, or waits for one new fix.
 */
object LocationHelper {

    interface LocationListener {
        fun onLocation(location: Location)

        /** No location provider is switched on. */
        fun onNotLocationEnable()

        fun onDenied()

        /** The permission was refused before: the page explains why it is needed, then it is asked again. */
        fun onRationale()
    }

    fun requestLocation(activity: Activity, listener: LocationListener) {
        AndPermission.with(activity)
            .runtime()
            .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .rationale { _, _, executor ->
                listener.onRationale()
                executor.execute()
            }
            .onGranted { locate(activity.applicationContext, listener) }
            .onDenied { listener.onDenied() }
            .start()
    }

    @SuppressLint("MissingPermission")
    private fun locate(context: Context, listener: LocationListener) {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        val provider = listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)
            .firstOrNull { manager?.isProviderEnabled(it) == true }
        if (manager == null || provider == null) {
            listener.onNotLocationEnable()
            return
        }
        val last = manager.getLastKnownLocation(provider)
        if (last != null) {
            listener.onLocation(last)
            return
        }
        manager.requestSingleUpdate(provider, android.location.LocationListener { listener.onLocation(it) }, Looper.getMainLooper())
    }
}
