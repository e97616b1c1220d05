package com.yy.dreamer.setting

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.yy.mobile.util.VersionUtil

/**
 * The settings page reachable without an account (from the login page): shows the app's version.
 */
class SimpleSettingActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            gravity = Gravity.CENTER
            text = "设置\n版本 ${VersionUtil.getLocalVersion(this@SimpleSettingActivity).versionName}"
        })
    }
}
