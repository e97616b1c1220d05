/*
 * Supplies device information by forwarding each getter to one of two delegates, one for static
 * data (brand, model, system version, screen size, getPcSite) and one for dynamic data (ISP,
 * network, runtime, memory, CPU). The constructor fills in built-in delegates where none is given
 * and wraps each in a java.lang.reflect.Proxy whose handler is an EquipmentInfoProxy, so calls
 * pass through that handler. The setters swap in a delegate without that wrapping. getInfoMap
 * bundles three static values into a map.
 */
package satellite.yy.com.utils;

import android.content.Context;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import satellite.yy.com.service.EquipmentDynamicInfoDelegate;
import satellite.yy.com.service.EquipmentDynamicInnerDelegate;
import satellite.yy.com.service.EquipmentInfoProxy;
import satellite.yy.com.service.EquipmentStaticInfoDelegate;
import satellite.yy.com.service.EquipmentStaticInnerDelegate;

public class EquipmentInfoCollector implements EquipmentDynamicInfoDelegate, EquipmentStaticInfoDelegate {

    /**
     * Holds the proxy when set by the constructor, but the raw object after
     * setDynamicInfoDelegate.
     */
    private EquipmentDynamicInfoDelegate dynamicInfoDelegate;
    private EquipmentStaticInfoDelegate staticInfoDelegate;

    /**
     * Passes nulls so that both built-in delegates are used.
     */
    public EquipmentInfoCollector(Context context) {
        this(context, null, null);
    }

    /**
     * 采集静态信息（代理1） 和 动态信息（代理2）.
     *
     * @param context         上下文
     * @param staticDelegate  采集静态信息（代理1）
     * @param dynamicDelegate 采集动态信息（代理2）
     */
    public EquipmentInfoCollector(Context context,
                                  EquipmentStaticInfoDelegate staticDelegate,
                                  EquipmentDynamicInfoDelegate dynamicDelegate) {

        if (staticDelegate == null) {
            staticDelegate = new EquipmentStaticInnerDelegate();
        }
        // getInterfaces lists only interfaces the delegate's own class declares, so
        // EquipmentStaticInfoDelegate must be declared there or this cast throws
        // ClassCastException.
        this.staticInfoDelegate = (EquipmentStaticInfoDelegate) Proxy.newProxyInstance(
                staticDelegate.getClass().getClassLoader(),
                staticDelegate.getClass().getInterfaces(),
                new EquipmentInfoProxy(staticDelegate, -1));

        if (dynamicDelegate == null) {
            dynamicDelegate = new EquipmentDynamicInnerDelegate(context);
        }
        // Same rule: the dynamic delegate's class must itself declare EquipmentDynamicInfoDelegate
        // for the cast to hold.
        this.dynamicInfoDelegate = (EquipmentDynamicInfoDelegate) Proxy.newProxyInstance(
                dynamicDelegate.getClass().getClassLoader(),
                dynamicDelegate.getClass().getInterfaces(),
                new EquipmentInfoProxy(dynamicDelegate));
    }

    /**
     * 设置业务层定制的动态数据信息.
     *
     * @param dynamicInfoDelegate 动态信息代理.
     */
    public void setDynamicInfoDelegate(EquipmentDynamicInfoDelegate dynamicInfoDelegate) {
        // Stored as given, with no proxy and no null check; passing null makes every dynamic
        // getter throw NullPointerException.
        this.dynamicInfoDelegate = dynamicInfoDelegate;
    }

    /**
     * 设置业务层定制的静态数据信息.
     *
     * @param staticInfoDelegate 静态信息代理
     */
    public void setStaticInfoDelegate(EquipmentStaticInfoDelegate staticInfoDelegate) {
        // Stored as given, with no proxy and no null check; passing null makes every static getter
        // throw NullPointerException.
        this.staticInfoDelegate = staticInfoDelegate;
    }

    @Override
    public String getIspInfo() {
        // Dynamic getters use whichever delegate is current at call time, so a later setter call
        // changes their source.
        return dynamicInfoDelegate.getIspInfo();
    }

    @Override
    public String getNetInfo() {
        return dynamicInfoDelegate.getNetInfo();
    }

    @Override
    public String getRuntimeInfo() {
        return dynamicInfoDelegate.getRuntimeInfo();
    }

    @Override
    public String getMemory() {
        return dynamicInfoDelegate.getMemory();
    }

    @Override
    public String getCpu() {
        return dynamicInfoDelegate.getCpu();
    }

    @Override
    public String getBrand() {
        // Static getters likewise read the current static delegate on each call.
        return staticInfoDelegate.getBrand();
    }

    @Override
    public String getDeviceModel() {
        return staticInfoDelegate.getDeviceModel();
    }

    @Override
    public String getSystemVersion() {
        return staticInfoDelegate.getSystemVersion();
    }

    @Override
    public String getScreenWidth() {
        return staticInfoDelegate.getScreenWidth();
    }

    @Override
    public String getScreenHeight() {
        return staticInfoDelegate.getScreenHeight();
    }

    @Override
    public String getPcSite() {
        return staticInfoDelegate.getPcSite();
    }

    /**
     * 设备信息
     *
     * @return Map<String, String> 包含key为 brand devicemodel sysver 的设备信息
     */
    public Map<String, String> getInfoMap() {
        // A new map is built on each call, and a null returned by the delegate is stored as a null
        // value.
        HashMap<String, String> infoMap = new HashMap<>();
        infoMap.put("brand", getBrand());
        infoMap.put("devicemodel", getDeviceModel());
        infoMap.put("sysver", getSystemVersion());
        return infoMap;
    }

}
