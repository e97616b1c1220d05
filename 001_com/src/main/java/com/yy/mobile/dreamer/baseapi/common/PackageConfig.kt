/*
 * Registered for AppInjects.PackageInfo, it logs under Inject_Package and returns the hard-coded
 * id 'com.yy.dreamer' rather than querying the running package.
 */
package com.yy.mobile.dreamer.baseapi.common

import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.yy.android.sniper.annotation.sneak.DartsRegister

@DartsRegister(dependent = AppInjects.PackageInfo::class)
class PackageConfig : AppInjects.PackageInfo {
    override fun applicationId(): String {
        LogInjectManager.info("Inject_Package", "applicationId")
        return "com.yy.dreamer"
    }
}
