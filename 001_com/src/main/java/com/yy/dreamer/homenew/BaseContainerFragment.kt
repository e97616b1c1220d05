/*
 * An abstract home container whose child content follows teenager mode. onCreateView inflates the
 * layout and applies the teenager style now if the global config reports the mode on, and again on
 * each enabled ToggleEvent. onViewCreated asks the subclass to switch content using
 * TeenagerModeService's state. Later changes reach onTeenagerModeChanged through the event binder,
 * which onEventBind attaches and onEventUnBind detaches. Styling reads AppGlobalConfigManager,
 * while content switching reads TeenagerModeService.
 */
package com.yy.dreamer.homenew

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import appevent.ToggleEvent
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.dreamer.AppGlobalConfigManager
import com.yy.dreamer.R
import com.yy.dreamer.basecom.HostBasePagerFragment
import com.yy.mobile.EventBus
import com.yy.mobile.util.log.Logger
import com.yy.peiwan.util.ViewUtils
import fragmentapi.FragmentProvider
import service.ServiceLocator
import teenagerevent.TeenagerModeStateEvent
import teenagermode.TeenagerModeService

/**
 * 主容器
 */
abstract class BaseContainerFragment : HostBasePagerFragment(), FragmentProvider {

    companion object {
        const val TAG = "HomeContainerFragment"
    }

    /**
     * Created lazily on the first onEventBind and reused on later binds.
     */
    private var eventBinder: EventBinder<BaseContainerFragment>? = null

    /**
     * 容器tag
     *
     */
    abstract fun getContainerTag(): String

    /**
     * 根据青少年模式状态切换 Fragment
     *
     */
    abstract fun switchTeenagerContent(isTeenageOpen: Boolean)

    override fun handleStatusBar(container: View?, statusBarHeight: Int): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.jy, container, false)
        Logger.info("${TAG}#[宿主]", "onCreateView: ${AppGlobalConfigManager.instance.isTeenagerModeOpen()}")
        // 订阅ToggleEvent事件
        addDisposable(
            EventBus.get().observe(ToggleEvent::class.java)
                .subscribe { event ->
                    if (event.isEnabled) {
                        ViewUtils.applyTeenagerStyle(view)
                    }
                })

        if (AppGlobalConfigManager.instance.isTeenagerModeOpen()) {
            ViewUtils.applyTeenagerStyle(view)
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView has returned the view, so the subclass can put child
        // fragments into containers inside it.
        syncTeenagerMode(view)
    }

    private fun syncTeenagerMode(view: View) {
        // 青少年模式处理
        switchTeenagerContent(
            isTeenageOpen = ServiceLocator.get(TeenagerModeService::class.java).teenagerModeOpenState
        )
    }

    override fun onEventBind() {
        super.onEventBind()
        // The null check keeps a single binder across repeated bind calls.
        if (eventBinder == null) {
            eventBinder = FragmentEventBinder()
        }
        eventBinder!!.bindEvent(this)
    }

    /**
     * 解绑事件
     */
    override fun onEventUnBind() {
        super.onEventUnBind()
        // The safe call covers an unbind with no earlier bind.
        eventBinder?.unBindEvent()
    }

    /**
     * As a FragmentProvider this instance serves as its own fragment.
     */
    override fun getFragment(): Fragment {
        return this
    }

    /**
     * Child fragments do not get onHiddenChanged when their parent is hidden or shown, so each one
     * is told here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        // 广播给子 fragment
        childFragmentManager.fragments.forEach { it.onHiddenChanged(hidden) }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun refreshPage() {

    }

    @BusEvent(scheduler = 2)
    fun onTeenagerModeChanged(teenagerModeStateEvent: TeenagerModeStateEvent) {
        Logger.info("${TAG}#[宿主]", "onTeenagerModeStateChangeEvent isOpen=${teenagerModeStateEvent.isOpen}")
        // Each TeenagerModeStateEvent reruns the subclass switch with the event's isOpen, in the
        // same way as the initial sync.
        switchTeenagerContent(teenagerModeStateEvent.isOpen)
    }
}
