/*
 * Holds the show flag as an int; isEnable treats only 1 as shown, so 0, 2 or -1 all read as
 * hidden.
 */
package com.yy.mobile.publess;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class RedPackageConfig {
    /**
     * 1代表显示，0代表不显示
     */
    public int enable;

    public boolean isEnable() {
        return enable == 1;
    }

    @Override
    public String toString() {
        return "RedPackageConfig{" +
                "enable=" + enable +
                '}';
    }
}
