/*
 * Boot state that sets up MiniQB's base services from data in the BootContext. It needs the TBS
 * install path, the host Context and a DexClassLoader. With all three present, it initializes
 * context, resources, the mid page, network and app context. It then registers service and
 * app-info providers, and queues a background task that sends the multi WUP request after boot
 * completes. If any value is missing, it logs them and returns false, so MiniqbBootManager does
 * not record this state as current.
 */
package com.tencent.mtt.miniqb.boot.status;

import android.content.Context;
import android.text.TextUtils;

import com.tbscommonbasemodule.tencent.base.AppInfoManager;
import com.tbscommonbasemodule.tencent.base.ContextHolder;
import com.tbscommonbasemodule.tencent.common.http.Apn;
import com.tbscommonbasemodule.tencent.common.utils.LogUtils;
import com.tbscommonbasemodule.tencent.common.utils.ReflectUtils;
import com.tencent.mtt.miniqb.boot.BootContext;
import com.tencent.mtt.miniqb.boot.BootStatus;
import com.tencent.mtt.miniqb.boot.MiniqbBootManager;
import com.tencent.mtt.miniqb.base.MidPageController;
import com.tencent.mtt.miniqb.base.MiniQBService;
import com.tencent.mtt.miniqb.base.ModuleInitializer;
import com.tencent.mtt.miniqb.base.ServiceFactory;
import com.tencent.mtt.miniqb.basemodule.guid.AppContext;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.utils.MiniQbInfoUtils;

import dalvik.system.DexClassLoader;

import java.io.File;

public class PreInitBootStatus extends BootStatus
{
    public PreInitBootStatus(MiniqbBootManager bootManager, BootStatus prevStatus)
    {
        super(bootManager, prevStatus);
    }

    @Override
    public boolean boot(BootContext bootContext)
    {
        String tbsInstallPath = bootContext.getString("tbs_install_location", null);
        Context hostContext = bootContext.get(Context.class, "host_context", null);
        DexClassLoader classLoader = bootContext.get(DexClassLoader.class, "dex_class_loader", null);
        boolean bootResult = true;
        if(!TextUtils.isEmpty(tbsInstallPath) && hostContext != null && classLoader != null)
        {
			// 初始化基础数据相关
            ContextHolder.init(hostContext.getApplicationContext());
			
            // For an install path of "/data/tbs", this gives "/data/tbs/miniqbres.apk".
            // getAbsolutePath resolves a relative path against the process working directory.
            String path = tbsInstallPath + "/" + "miniqbres" + ".apk";
            File file = new File(path);
            String apkPath = file.getAbsolutePath();
            ResourceLoader.init(hostContext.getApplicationContext(), apkPath);
			
			// 初始化mid page加载所需数据
            MidPageController.getInstance().init(hostContext, classLoader, tbsInstallPath);
            Apn.init(hostContext);
            AppContext.init(hostContext);

            ServiceFactory.setProvider(new ModuleInitializer());
            AppInfoManager.setProvider(new AppInfoManager.InfoProvider()
            {
                @Override
                public String getAppInfo(AppInfoManager.InfoId infoId)
                {
                    String result = null;
                    // The user agent comes from MiniQbInfoUtils. Every other id is looked up by
                    // reflection on AppInfoHolder, with its ordinal picking the AppInfoID constant.
                    if(infoId == AppInfoManager.InfoId.APP_INFO_USER_AGENT)
                    {
                        result = MiniQbInfoUtils.getMiniQBUA();
                    }
                    else
                    {
                        int id = infoId.ordinal();
                        try
                        {
                            Class<?> infoClass = Class.forName("com.tencent.mtt.AppInfoHolder$AppInfoID");
                            // The ordinal of AppInfoManager.InfoId indexes AppInfoID's constants,
                            // so both enums must list their constants in the same order. An
                            // ordinal past the end throws, is caught below, and yields null.
                            Object infoIdObj = infoClass.getEnumConstants()[id];
                            
                            Class<?> holderClass = Class.forName("com.tencent.mtt.AppInfoHolder");
                            result = (String)ReflectUtils.invokeStatic(holderClass, "getAppInfoById", new Class<?>[] { infoClass }, new Object[] { infoIdObj });
                        }
                        catch(Throwable th)
                        {
                            // Any failure, such as a missing class, a bad index or a failed
                            // invocation, leaves result null for the caller.
                            th.printStackTrace();
                        }
                    }
                    return result;
                }
            });

            MiniqbBootManager.BootTask bootTask = new MiniqbBootManager.BootTask()
            {
                @Override
                public void run()
                {
                    MiniQBService.getInstance().doMultiWupRequest();
                }

                @Override
                public boolean runsOnMainThread()
                {
                    // false sends this task to RoutineDaemon instead of the main thread.
                    return false;
                }
            };
            // The request is not sent now; it runs only when onBootComplete dispatches the
            // after-boot tasks.
            MiniqbBootManager.getInstance().addAfterBootTask(bootTask);
        }
        else
        {
            LogUtils.e("BootStatusPreInit", "boot fail: tbsInstallPath=" + tbsInstallPath + ", hostContext=" + hostContext + ", classLoader=" + classLoader);
            // A false result makes setBootStatus skip advancing the status counter and leaves the
            // current status unchanged.
            bootResult = false;
        }

        return bootResult;
    }
}
