/*
 * Core service for teenager mode. It covers starting the mode from a Context, querying, entering
 * and exiting it, managing its password, and showing its dialog with a FragmentManager.
 */
package com.yy.core.teenagermode

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentManager
import com.garvato.core.IBaseCore

/**
 * 青少年模式申请相关逻辑抽象接口
 */
interface ITeenagerModeCore : IBaseCore {

    fun startTeenagerMode(context: Context?)

    /**
     * 是否是青少年模式
     */
    fun isTeenagerMode(): Boolean

    /**
     * 进入青少年模式
     */
    fun enterTeenagerMode()

    /**
     * 是否存在青少年模式
     */
    fun isPasswordSet(): Boolean

    /**
     * 退出青少年模式
     */
    fun exitTeenagerMode(context: Context?)

    /**
     * This is nullable on read, while setPassword takes only a non-null value.
     */
    val password: String?

    /**
     * 设置青少年模式密码
     */
    fun setPassword(password: String)

    fun showTeenagerDialog(activity: Activity?, fragmentManager: FragmentManager?)
}
