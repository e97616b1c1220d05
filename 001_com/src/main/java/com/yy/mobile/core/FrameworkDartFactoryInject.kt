/*
 * Singleton enum whose init hands DartsApi a one-element array holding the generated darts factory
 * proxy.
 */
package com.yy.mobile.core

import com.yy.android.sniper.api.darts.DartsApi
import com.yy.android.sniper.api.darts.DartsFactory
import com.yy.android.sniper.apt.darts.`dreamerframework$$$DartsFactory$$$proxy`

enum class FrameworkDartFactoryInject {
    INSTANCE;

    fun init() {
        sniperInit()
    }

    private fun sniperInit() {
        // Each call builds a new proxy instance.
        DartsApi.init(arrayOf<DartsFactory>(`dreamerframework$$$DartsFactory$$$proxy`()))
    }

}
