package com.yy.mobile.baseapi.model.store

import com.yy.mobile.model.Middleware
import com.yy.mobile.model.store.AbstractStore

/**
 * The app's YYState store (startup, login, channel and privacy state). Until init is called it has
 * no state.
 */
object ChannelStore : AbstractStore<YYState>() {

    override fun init(middlewares: List<Middleware>) {
        initState(YYState.Builder().buildState(), middlewares, YYState.createReducers())
    }
}
