/*
 * Holds tab texts: the four nearby strings share one default text, nearbySelected starts false,
 * and tabName and tabTitle start null.
 */
package com.garvato.core.live.livedata;

public class NearTabInfo {
    public String tabName;
    public String tabTitle;
    public String nearbyLabel = "附近";
    public String nearbyHint = "附近";
    public String nearbyTitle = "附近";
    public String nearbySubtitle = "附近";
    public boolean nearbySelected = false;
}
