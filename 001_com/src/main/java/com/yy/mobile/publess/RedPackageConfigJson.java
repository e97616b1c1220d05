/*
 * Wraps the show_redpackage value as a RedPackageConfig; the annotation names match
 * RedPackage.getName and its parse key, and data stays null until parse finds a value.
 */
package com.yy.mobile.publess;

import com.example.configcenterannotation.BssConfig;
import com.example.configcenterannotation.BssValue;
import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
@BssConfig(bssCode = "dreamer", name = "RedPackage")
public class RedPackageConfigJson {
    @BssValue(property = "show_redpackage")
    public RedPackageConfig data;

    @Override
    public String toString() {
        return "RedPackageConfigJson{" +
                "data=" + data +
                '}';
    }
}
