/*
 * Dispatch is done by reflection at call time. The proxy walks a snapshot of the observers and
 * their public methods, so an observer added or removed during a dispatch does not change that
 * round.
 */
package com.yy.common.notification

import com.yy.common.notification.annotation.CoreEvent
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Observers register themselves; a call on getObserver(X)'s proxy reaches every registered
 * observer's method of the same name and parameters marked @CoreEvent(coreClientClass = X).
 */
object NotificationCenter {

    private val observers = CopyOnWriteArrayList<Any>()

    fun addObserver(observer: Any) {
        observers.addIfAbsent(observer)
    }

    fun removeObserver(observer: Any) {
        observers.remove(observer)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getObserver(clientClass: Class<T>): T {
        // A new proxy is made on each call. Every call on it returns null, so only methods
        // returning void or an object type can be used.
        return Proxy.newProxyInstance(clientClass.classLoader, arrayOf(clientClass)) { _, method, args ->
            for (observer in observers) {
                for (m in observer.javaClass.methods) {
                    val event = m.getAnnotation(CoreEvent::class.java) ?: continue
                    if (event.coreClientClass.java == clientClass && m.name == method.name &&
                            m.parameterTypes.contentEquals(method.parameterTypes)) {
                        // An exception from one observer stops delivery to the observers after it.
                        m.invoke(observer, *(args ?: emptyArray()))
                    }
                }
            }
            null
        } as T
    }
}
