/*
 * Abstract base for the dummy message experiment variants, registered through KindsLayer with a
 * key, a title and layer 2. Subclasses supply enable, clear, and dialog show, get and hide,
 * per-uid remove, check and mark-read, plus reset.
 */
package com.yy.mobile.abtest.dummymsg

import com.duowan.mobile.main.annotation.KindsLayer
import com.duowan.mobile.main.kinds.Kind

@KindsLayer(
        key = "yy_android_735_im",
        title = "手Y7.35假人im消息",
        layer = 2)
abstract class DummyMsgAbTest : Kind {
    abstract fun setDummyMsgEnabled(enabled: Boolean)
    abstract fun clearDummyMsg()

    abstract fun showDummyMsgDialog(entity: DummyMsgDialogEntity)
    abstract fun getDummyMsgDialogEntity(): DummyMsgDialogEntity?
    abstract fun hideDummyMsgDialog()
    abstract fun removeDummyMsg(uid: Long)
    abstract fun hasDummyMsg(uid: Long): Boolean
    abstract fun markDummyMsgRead(uid: Long)
    abstract fun resetDummyMsg()
}
