/*
 * Process-wide holder of the AB test run code that mirrors it into native code. Every change
 * through setRunCode turns AuthJNI anti-section on only for the exact value RunCode_On and off
 * otherwise. The eagerly created singleton's constructor applies the On value, so loading the
 * class already enables it.
 */
package com.yy.udbauth.monitor;

import com.yy.udbauth.AuthJNI;

public class ABTestManager {
    private static ABTestManager instance = new ABTestManager();

    //RunCode的取值
    public static final String runCodeOnValue = "RunCode_On";
    public static final String runCodeOff = "RunCode_Off";

    //AB测试的RunCode标记，默认值为On
    private String runCodeState = runCodeOnValue;

    private ABTestManager() {
        setRunCode(runCodeOnValue);
    }

    public static ABTestManager getInstance() {
        return instance;
    }

    /**
     * 重置RunCode为默认值runCodeOnValue，因此会开启AntiSection
     */
    public void resetRunCode() {
        setRunCode(runCodeOnValue);
    }

    /**
     * 设置RunCode
     *
     * @param runCode runcode的值
     */
    public void setRunCode(String runCode) {
        // The state is stored before the comparison. A null run code is therefore kept and then
        // throws NullPointerException from equals, without the native flag changing.
        runCodeState = runCode;
        if (runCode.equals(runCodeOnValue)) {
            AuthJNI.setAntiSectionEnable(true);
        } else {
            AuthJNI.setAntiSectionEnable(false);
        }
    }

    /**
     * 获得当前的RunCode的string值
     *
     * @return runcodeState的值
     */
    public String getRunCode() {
        return runCodeState;
    }

    /**
     * @param eventKey 事件KEY
     * @param keyField 自定义KEY
     * @param value    事件自定义值
     */
    public void recordEvent(String eventKey, String keyField, long value) {
        // 空实现
    }
}
