package com.garvato.core.young

import android.app.Activity

import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * 青少年模式口令管理组件接口
 *
 */
interface IYoungManagerCore {

    /**
     * 进入青少年模式
     */
    fun enterYoungMode()

    /**
     * 退出青少年模式
     */
    fun exitYoungMode(): Unit

    /**
     * 验证青少年密码
     */
    fun verifyYoungPassword(password: String): Single<Boolean>

    /**
     * 重置青少年密码
     */
    fun resetYoungPassword()

    /**
     * 获取青少年密码提示
     */
    fun getYoungPasswordHint(password: String): String

    /**
     * 显示青少年口令弹窗
     * @param activity 用于弹出口令弹窗
     * @param listener 弹窗关闭后的回调
     */
    fun showYoungDialog(activity: Activity, listener: OnYoungDialogFinishListener)

    /**
     * 是否需要显示青少年口令弹窗, 如果需要会调用到接口
     * @param activity 用于弹出口令弹窗
     * @param listener 如果需要弹窗并且弹窗结束, 会给出回调
     */
    fun showYoungDialogIfNeeded(activity: Activity, listener: OnYoungDialogFinishListener?)

    /**
     * 当前是否为青少年模式
     */
    fun isYoungMode(): Boolean

    /**
     * 是否设置了青少年模式的口令密码
     */
    fun isYoungPasswordSet(): Boolean

    /**
     * 设置是否进入青少年模式
     */
    fun setYoungMode(enter: Boolean)

    /**
     * 设置弹窗数据
     */
    fun saveYoungInfo(title: String?, message: String?, buttonText: String?, cancelText:String?, confirmText:String?)

    /**
     * 获取弹窗标题
     */
    fun getYoungTitle(): String

    /**
     * 获取弹窗内容文字
     */
    fun getYoungMessage(): String

    /**
     * 获取弹窗按键文字
     */
    fun getYoungButtonText(): String


    /**
     * 获取弹窗cancel键文字
     */
    fun getYoungCancelText(): String

    /**
     * 获取弹窗confirm键文字
     */
    fun getYoungConfirmText(): String

    /**
     * 青少年模式锁定
     */
    fun lockYoungMode()

    /**
     * 打开青少年设置
     */
    fun openYoungSettings(activity: Activity)

    /**
     * 通知young mode 解锁成功
     */
    fun unlockYoungMode(token: String)

    /**
     * 获取凭证
     */
    fun getYoungToken(): String?

    /**
     * 清楚凭证
     */
    fun clearYoungToken()

    /**
     * 监听青少年模式状态
     * @param callback 状态回调，参数为当前青少年模式状态
     * @return Disposable 用于取消订阅
     */
    fun observeYoungMode(callback: (Boolean) -> Unit): Disposable

    /**
     * 是否显示口令锁
     */
    fun isYoungLockEnabled(): Boolean

    /**
     * 青少年模式弹窗结束回调
     */
    interface OnYoungDialogFinishListener {
        /**
         * 弹窗结束回调
         */
        fun onDialogFinish()
    }
}
