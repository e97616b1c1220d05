/*
 * Implements IHomeCore without storing state: each setter discards its argument, and each getter
 * returns a fixed default of 0, false, null or a new empty list. A write is never read back, so
 * setViewPagerCurItem(2) followed by getViewPagerCurItem() still yields 0.
 */
package com.yy.mobile.dreamer.baseapi.impl

import android.text.SpannableStringBuilder
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.android.sniper.api.darts.DartsTransfer
import com.yy.mobile.plugin.homeapi.core.IHomeCore
import com.garvato.core.live.livedata.DoubleItemInfo

@DartsRegister(dependent = IHomeCore::class)
class HomeCoreImpl : DartsTransfer(), IHomeCore {
    override fun getUnreadNumForIm(): Int {
        return 0
    }

    override fun getViewPagerCurItem(): Int {
        return 0
    }

    override fun setViewPagerCurItem(item: Int) {}

    override fun getTemplateId(): Int {
        return 0
    }

    override fun setTopTabIndex(index: Int) {}

    override fun setTemplateId(templateId: Int) {}

    /**
     * Reports false for any input, so callers see no item removed.
     */
    override fun removeDoubleItem(currentTemplateName: String?, doubleItemInfo: DoubleItemInfo?): Boolean {
        return false
    }

    override fun setTopHintText(text: SpannableStringBuilder?) {}

    override fun setUnreadNumForIm(count: Int) {}

    override fun getTopHintText(): SpannableStringBuilder? {
        return null
    }

    override fun setFloatingEntryVisible(visible: Boolean) {}

    override fun isFloatingEntryVisible(): Boolean {
        return false
    }

    override fun updateDoubleItemInfo(currentTemplateName: String?, doubleItemInfo: DoubleItemInfo?) {}

    override fun getLiveRoomCount(): Int {
        return 0
    }

    override fun setHomeTabKey(key: String?) {}

    /**
     * A new ArrayList on each call; a caller that adds to it changes nothing held here.
     */
    override fun getDoubleItemList(currentTemplateName: String?): List<DoubleItemInfo> {
        return ArrayList()
    }
}
