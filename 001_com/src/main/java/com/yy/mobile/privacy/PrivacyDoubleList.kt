/*
 * Connects the host app to the privacy SDK. init sets the SDK config, then starts the SDK with the
 * app id, a test-build flag and a login callback. In the main process it also registers a handler
 * for clicks made on the SDK's web page. That handler reads the clicked item's name from JSON and
 * opens the bind-phone, profile-edit or real-name page once the right plugin feature has launched.
 * Instances hold no state of their own; the SDK singletons keep it.
 */
package com.yy.mobile.privacy

import bindphone.BindPhoneDarts
import realname.RealNameDarts

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.yy.android.sniper.api.darts.DartsApi
import com.yy.common.util.AppEnv
import com.yy.dreamer.utils.LoginSuccessEventArgs
import com.yy.mobile.dreamer.baseapi.common.BizParamHolder
import com.yy.mobile.plugin.PluginLauncher
import com.yy.mobile.plugin.manager.DreamerPlugin
import com.yy.mobile.util.log.Logger
import com.yy.peiwan.baseui.widget.toast.ToastUtil
import com.yy.sec.yyprivacysdk.PrivacyControlConfig
import com.yy.sec.yyprivacysdk.PrvControlManager
import com.yy.sec.yyprivacysdk.PrvDataManager
import com.yy.sec.yyprivacysdk.callback.IPrvCallback

import org.json.JSONObject

class PrivacyDoubleList {
    companion object {
        private const val TAG = "PrivacyDoubleList"

        /**
         * Each call builds a new instance, and nothing is cached here.
         */
        fun create(): PrivacyDoubleList{
            LogInjectManager.info("Inject_PrivacyDoubleList\$Companion", "instance")
            return PrivacyDoubleList()
        }
    }

    fun init(context: Context, isMainProcess: Boolean) {
        LogInjectManager.info("Inject_PrivacyDoubleList", "init", context, isMainProcess)
        initPrivacySDK(context)
        // Only the main process registers the web click handler; other processes just get the SDK
        // started.
        if (isMainProcess) {
            handleH5LinkCallback()
        }
    }

    fun onLoginSuccess() {
        LogInjectManager.info("Inject_PrivacyDoubleList", "onLoginSuccess")
        // Tells the SDK that a login succeeded so it can run its login-time report.
        PrvControlManager.getInstance().triggerReportWhenLoginSuccess()
    }

    /**
     * 跳转到用户公频主页链接，跳转后进行结果回调
     */
    fun gotoUserPageLink(context: Context) {
        LogInjectManager.info("Inject_PrivacyDoubleList", "gotoUserPageLink", context)
        // The callback gets every result the SDK reports and logs it; only status -2 also shows a
        // toast asking the user to log in.
        PrvDataManager.gotoDoubleListUserPage(context) { status, result ->
            LogInjectManager.info("Inject_PrivacyDoubleList", "gotoUserPageLink\$lambda-0", status, result)
            Logger.info("$TAG#[宿主]", "handleUserPageLink fail:" + status + ", result:" + result)
            if (status == -2) {
                ToastUtil.showToast("请登录后查看")
            }
        }
    }

    /**
     * 监听页面点击事件，由web发起
     */
    private fun handleH5LinkCallback() {
        LogInjectManager.info("Inject_PrivacyDoubleList", "handleH5LinkCallback")
        // The lambda captures this instance. Each branch launches a plugin feature first and
        // navigates inside that feature's callback, and only when the SDK passed a non-null
        // activity.
        PrvDataManager.setPrvH5Callback { type: IPrvCallback.AuthType?, data: String?, activity: Activity? ->
            LogInjectManager.info("Inject_PrivacyDoubleList", "handleH5LinkCallback\$lambda-1", this, type, data, activity)
            Logger.info("$TAG#[宿主]", "handleH5LinkCallback type:$type data:$data")
            // For example, data {"content":"SEX"} gives SEX, which opens profile edit. Null, empty
            // or malformed data, or a missing content key, gives an empty id that falls to the
            // else branch and is only logged.
            val id: String = getH5CallbackName(data)
            when (id) {
                "BIND_MOBILE" ->
                    PluginLauncher.launchFeature(DreamerPlugin.Home) {
                        LogInjectManager.info("Inject_PrivacyDoubleList\$handleH5LinkCallback\$1\$2", "invoke")
                        LogInjectManager.info("Inject_PrivacyDoubleList\$handleH5LinkCallback\$1\$2", "invoke")
                        // If no BindPhoneDarts implementation is found, the nullable lookup yields
                        // null and nothing opens.
                        activity?.also { act ->
                            DartsApi.getDartsNullable(BindPhoneDarts::class.java)
                                ?.toBindPhoneNumPage(act, 0)
                        }
                    }
                "SEX", "LOGO", "HOMETOWN", "BRITH_DAY", "NICK_NAME", "PASSPORT" ->
                    PluginLauncher.launchFeature(DreamerPlugin.Tabs) {
                        // Opens the profile edit route for the uid of the user logged in when this
                        // callback runs.
                        LogInjectManager.info("Inject_PrivacyDoubleList\$handleH5LinkCallback\$1\$1", "invoke")
                        LogInjectManager.info("Inject_PrivacyDoubleList\$handleH5LinkCallback\$1\$1", "invoke")
                        //修改个人信息页面
                        activity?.also { act ->
                            ARouter.getInstance()
                                .build("/home/me/edit")
                                .withLong("extra_uid", LoginSuccessEventArgs.getUid())
                                .navigation(act)
                        }
                    }
                "NAME", "IND_INFO" ->
                    PluginLauncher.launchFeature(DreamerPlugin.Tabs) {
                        LogInjectManager.info("Inject_PrivacyDoubleList\$handleH5LinkCallback\$1\$3", "invoke")
                        LogInjectManager.info("Inject_PrivacyDoubleList\$handleH5LinkCallback\$1\$3", "invoke")
                        // This works the same way as the bind-phone branch: without a
                        // RealNameDarts implementation, no page opens.
                        activity?.also { act ->
                            DartsApi.getDartsNullable(RealNameDarts::class.java)
                                ?.toRealNamePage(act) }
                    }
                else -> Logger.error("$TAG#[宿主]", "can't jump by name:$id")
            }
        }
    }

    /**
     * 解析回调信息
     */
    private fun getH5CallbackName(data: String?): String {
        LogInjectManager.info("Inject_PrivacyDoubleList", "getH5CallbackName", data)
        var id = ""
        if (!data.isNullOrEmpty()) {
            // JSONObject throws on text that is not a JSON object; the catch logs the error and
            // leaves id empty.
            try {
                id = JSONObject(data).optString("content", "")
            } catch (e: Exception) {
                Logger.error("$TAG#[宿主]", "getH5CallbackName $e")
            }
        }
        return id
    }

    private fun initPrivacySDK(context: Context) {
        LogInjectManager.info("Inject_PrivacyDoubleList", "initPrivacySDK", context)
        // This one flag sets both the SDK's debug model and its test-mode init argument.
        val isTest = AppEnv.getInstance().isInternalTestBuild
        PrvControlManager.getInstance().setPrivacyControlConfig(
            PrivacyControlConfig.Builder()
                .setCacheSwitch(true)
                .setDebugModel(isTest)
                .build())
        // The config is set before init, so it is already in place when the SDK starts. The
        // callback object lets the SDK ask about the login later.
        PrvControlManager.getInstance()
            .init(context, BizParamHolder.getInstance().appId(), isTest, SdkCallback())
        Logger.info("$TAG#[宿主]", "initPrivacySDK isTest:$isTest")
    }

    /**
     * Answers the SDK's login questions from LoginSuccessEventArgs at each call, so the answers
     * follow the current login; the numeric uid is returned as a string.
     */
    class SdkCallback : PrvControlManager.ICallBack {
        override fun isLogin(): Boolean {
            LogInjectManager.info("Inject_PrivacyDoubleList\$initPrivacySDK\$1", "isLogin")
            return LoginSuccessEventArgs.isLogin()
        }

        override fun getUid(): String {
            LogInjectManager.info("Inject_PrivacyDoubleList\$initPrivacySDK\$1", "getUid")
            return LoginSuccessEventArgs.getUid().toString()
        }

        override fun getTicket(): String {
            LogInjectManager.info("Inject_PrivacyDoubleList\$initPrivacySDK\$1", "getTicket")
            return LoginSuccessEventArgs.getTicket()
        }

    }

}
