/*
 * Holds a place: address text fields, a coordinate pair, a validity flag and two int fields,
 * converted to JSON by LocationInfo$TypeAdapter. hasValidCoordinates combines the flag with range
 * checks on the pair.
 */
package com.garvato.core.live.livedata;

import com.yy.stag.lib.UseStag;

@UseStag
public class LocationInfo {
    public String addr;
    public String country;
    public String province;
    public String city;
    public String district;
    public String street;
    public double latitude;
    public double longitude;
    public boolean isValidLatLongitude;
    public int errorCode;
    public int msg;

    public LocationInfo() {
    }

    /**
     * Takes longitude before latitude. Sets the flag true and msg to 0, and leaves addr, district
     * and street null and errorCode 0.
     */
    public LocationInfo(double longitude, double latitude, String country, String province, String city) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.country = country;
        this.province = province;
        this.city = city;
        isValidLatLongitude = true;
        msg = 0;
    }

    /**
     * True only when the flag is set, latitude is within [-90, 90], longitude is within [-180,
     * 180], and the pair is not both Double.MIN_VALUE (the smallest positive double). E.g. (30.5,
     * 120.2) passes, (91, 0) fails, and (MIN_VALUE, MIN_VALUE) fails, but one coordinate at
     * MIN_VALUE alone passes.
     */
    public boolean hasValidCoordinates() {
        return isValidLatLongitude &&
                !(latitude < -90.0) && !(latitude > 90.0) &&
                !(longitude < -180.0) && !(longitude > 180.0) &&
                (latitude != Double.MIN_VALUE || longitude != Double.MIN_VALUE);
    }

    @Override
    public String toString() {
        return "LocationInfo{" +
                "addr='" + addr + '\'' +
                ", country='" + country + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", street='" + street + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", isValidLatLongitude='" + isValidLatLongitude + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
