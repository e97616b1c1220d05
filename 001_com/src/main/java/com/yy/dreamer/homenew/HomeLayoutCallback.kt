/*
 * Callback reporting app bar offsets and confirmed bottom heights per HomePage.
 */
package com.yy.dreamer.homenew

import homepage.HomePage

interface HomeLayoutCallback {

    fun onAppBarLayoutOffset(type: HomePage, offset: Int)

    fun onBottomHeightConfirm(type: HomePage, totalHeight: Int)

}
