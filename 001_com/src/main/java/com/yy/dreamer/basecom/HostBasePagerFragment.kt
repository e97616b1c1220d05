/*
 * A base fragment for ViewPager pages that waits to load until the page's view exists and the page
 * is visible, and then loads only once. onActivityCreated and setUserVisibleHint each record their
 * flag and call prepareData. prepareData calls loadData, which by default calls initData, the
 * first time both flags are true, or at once when forced. The protected getters and setters expose
 * the three flags, so subclasses can read them or reset isInitData to allow another load.
 */
package com.yy.dreamer.basecom

import android.os.Bundle

abstract class HostBasePagerFragment : HostBaseFragment() {

    private var isViewInit : Boolean = false
    private var isVisibleToUser : Boolean = false
    private var isInitData : Boolean = false

    /**
     * The pages load in initData().
     */
    open fun loadData() {
        initData()
    }

    protected open fun prepareData(isForceGetData: Boolean){
        com.baidu.yy.mobile.pandora.base.LogInjectManager.info("Inject_HostBasePagerFragment", "prepareData", isForceGetData)
        // && binds tighter than ||, so isForceGetData skips every check: forcing loads again even
        // when isInitData is already true.
        if (!isInitData && isViewInit && isVisibleToUser || isForceGetData) {
            // The flag is set before loadData, so a prepareData(false) made during loading does
            // not start a second load.
            isInitData = true
            loadData()
        }
    }


    override
    fun onActivityCreated(savedInstanceState: Bundle?) {
        com.baidu.yy.mobile.pandora.base.LogInjectManager.info("Inject_HostBasePagerFragment", "onActivityCreated", savedInstanceState)
        super.onActivityCreated(savedInstanceState)
        // The order of the two events does not matter: if the visible hint came first, this call
        // loads; otherwise setUserVisibleHint will.
        isViewInit = true
        prepareData(false)
    }

    override
    fun onDestroyView() {
        com.baidu.yy.mobile.pandora.base.LogInjectManager.info("Inject_HostBasePagerFragment", "onDestroyView")
        super.onDestroyView()
    }

    override
    fun setUserVisibleHint(isVisibleToUser: Boolean) {
        com.baidu.yy.mobile.pandora.base.LogInjectManager.info("Inject_HostBasePagerFragment", "setUserVisibleHint", isVisibleToUser)
        super.setUserVisibleHint(isVisibleToUser)

        this.isVisibleToUser = isVisibleToUser

        // Becoming hidden only clears the flag; data already loaded is kept and isInitData is not
        // reset.
        if (isVisibleToUser) {
            prepareData(false)
        }
    }

    protected fun getIsInitData(): Boolean {
        com.baidu.yy.mobile.pandora.base.LogInjectManager.info("Inject_HostBasePagerFragment", "getMIsInitData")
        return isInitData
    }

    protected fun getIsViewInit(): Boolean {
        com.baidu.yy.mobile.pandora.base.LogInjectManager.info("Inject_HostBasePagerFragment", "getMIsViewInit")
        return isViewInit
    }

    protected fun getIsVisibleToUser(): Boolean {
        com.baidu.yy.mobile.pandora.base.LogInjectManager.info("Inject_HostBasePagerFragment", "getMIsVisibleToUser")
        return isVisibleToUser
    }

    protected fun setIsInitData(value: Boolean) {
        com.baidu.yy.mobile.pandora.base.LogInjectManager.info("Inject_HostBasePagerFragment", "setMIsInitData", value)
        isInitData = value
    }

    protected fun setIsViewInit(value: Boolean) {
        com.baidu.yy.mobile.pandora.base.LogInjectManager.info("Inject_HostBasePagerFragment", "setMIsViewInit", value)
        isViewInit = value
    }

    protected fun setIsVisibleToUser(value: Boolean) {
        com.baidu.yy.mobile.pandora.base.LogInjectManager.info("Inject_HostBasePagerFragment", "setMIsVisibleToUser", value)
        isVisibleToUser = value
    }
}
