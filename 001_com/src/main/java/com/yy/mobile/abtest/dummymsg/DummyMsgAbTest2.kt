/*
 * Variant with test id 2 whose members do nothing; its getters return only null or false.
 */
package com.yy.mobile.abtest.dummymsg

import com.duowan.mobile.main.annotation.KindsItemTest

@KindsItemTest(id = 2)
class DummyMsgAbTest2 : DummyMsgAbTest() {
    /**
     * Label for this variant, exposed through Kind's kindName.
     */
    override val kindName: String = "对照组"

    override fun setDummyMsgEnabled(enabled: Boolean) {
    }

    override fun clearDummyMsg() {
    }

    override fun showDummyMsgDialog(entity: DummyMsgDialogEntity) {
    }

    override fun getDummyMsgDialogEntity(): DummyMsgDialogEntity? {
        // Null tells callers that no dialog entity exists in this variant.
        return null
    }

    override fun hideDummyMsgDialog() {
    }

    override fun removeDummyMsg(uid: Long) {
    }

    override fun hasDummyMsg(uid: Long): Boolean {
        // Always false, so no uid is ever treated as having a dummy message here.
        return false
    }

    override fun markDummyMsgRead(uid: Long) {
    }

    override fun resetDummyMsg() {
    }

}
