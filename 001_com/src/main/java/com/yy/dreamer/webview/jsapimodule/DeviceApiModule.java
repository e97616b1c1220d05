/*
 * Exposes the JavaScript "device" module. invoke forwards the method name, parameters, callback
 * and WebView to apiRegistry, which holds the eight names registered in the constructor, each with
 * a factory for its handler. The module keeps no other state, so release only has to clear the
 * registry. hdid and imei reuse the handler classes that DataApiModule registers as "hdid" and
 * "getImei", so pages can reach them from either module.
 */
package com.yy.dreamer.webview.jsapimodule;

import android.webkit.WebView;

import com.baidu.yy.mobile.pandora.base.IgnoreLogInject;
import com.yy.common.javascript.apiModule.ApiMethodRegistry;
import com.yy.common.javascript.apiModule.IApiModule;
import com.yy.dreamer.webview.jsapimodule.datamethods.HdidMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.ImeiMethod;

import devicemethods.AppVersionMethod;
import devicemethods.DeviceInfoMethod;
import devicemethods.HostClientMethod;
import devicemethods.ImsiMethod;
import devicemethods.NetworkStatusMethod;
import devicemethods.SimulatorMethod;

/**
 * 设备信息相关API模块
 * 提供应用版本、网络状态、设备信息等查询功能，以及 IMEI、IMSI、HDID 等设备标识
 */
@IgnoreLogInject
public class DeviceApiModule implements IApiModule {

    private static final String LOG_TAG = "DeviceModule";

    /**
     * Filled once by registerApiMethods from the constructor and emptied by release.
     */
    private final ApiMethodRegistry apiRegistry = new ApiMethodRegistry();

    public DeviceApiModule() {
        registerApiMethods();
    }

    /**
     * Each register returns the registry, so the calls chain, and the name string is what JS
     * passes as the method. Unlike several factories in DataApiModule, none here passes a Context
     * or service to its handler.
     */
    private void registerApiMethods() {
        apiRegistry
            // 应用版本
            .register("appVersion", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new AppVersionMethod();
                }
            })

            // 网络状态
            .register("networkStatus", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new NetworkStatusMethod();
                }
            })
            // 设备信息
            .register("deviceInfo", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new DeviceInfoMethod();
                }
            })

            // HDID
            .register("hdid", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new HdidMethod();
                }
            })
            // IMEI
            .register("imei", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new ImeiMethod();
                }
            })
            // IMSI
            .register("imsi", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new ImsiMethod();
                }
            })

            // 是否模拟器
            .register("isSimulator", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new SimulatorMethod();
                }
            })
            // 是否在宿主客户端环境
            .register("isMobileYY", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new HostClientMethod();
                }
            })
        ;
    }

    @Override
    public String moduleName() {
        return "device";
    }

    @Override
    public String invoke(String method, String params, IApiModule.ApiCallback callback, WebView webView) {
        return apiRegistry.invoke(method, params, callback, webView);
    }

    @Override
    public void release() {
        apiRegistry.clear();
    }
}
