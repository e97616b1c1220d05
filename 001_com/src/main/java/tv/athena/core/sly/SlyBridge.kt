/*
 * Routes SlyMessage objects to handler objects generated for observers. register scans an
 * observer's public methods for @MessageBinding and loads a "<declaring class>$$SlyBinder" for
 * each declaring class. Each binder is built with the observer and this bridge, and its IMessage
 * entries are recorded in messageMap under their event class. dispatchMessage looks up the
 * message's runtime class and then, per entry, runs the handler at once or posts it to the main
 * looper or to a single IO thread, optionally delayed. A fair read-write lock guards messageMap,
 * while observerHandlers remembers each observer's binders so unregister can detach them.
 */
package tv.athena.core.sly

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.util.Log
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantReadWriteLock
import tv.athena.annotation.MessageBinding

/**
 * 贤左作用 连接两端
 */

object SlyBridge : Handler.Callback {
    private const val TAG = "SlyBridge"
    /**
     * Started in init before ioHandler is created, so every async non-main handler runs one at a
     * time on this one thread.
     */
    private val ioThread = HandlerThread("SlyBridgeIOThread")
    private val mainHandler = Handler(Looper.getMainLooper(), this)
    /**
     * Event class to (handler to its options); if a handler's messages() lists the same event
     * twice, the later IMessage overwrites the earlier.
     */
    private val messageMap =
        ConcurrentHashMap<Class<*>, HashMap<IMessageHandler, IMessage>>()
    private val observerHandlers =
        ConcurrentHashMap<Any, ArrayList<IMessageHandler>>()
    /**
     * Fair mode grants the lock roughly in arrival order, so a steady stream of dispatches does
     * not starve register or unregister.
     */
    private val lock = ReentrantReadWriteLock(true)

    private var ioHandler: Handler

    init {
        ioThread.start()
        ioHandler = Handler(ioThread.looper, this)
    }

    /**
     *  消息分发器
     *
     *@param  message SlyMessage
     *@see   dispatchMessage message的分发器
     *
     */
    fun dispatchMessage(message: SlyMessage) {
        lock.readLock().lock()
        // The handlers are copied under the read lock, which is released before any handler runs.
        val messageHandlers = try {
            // The lookup is by exact class, so a subclass message only reaches handlers registered
            // for that subclass; no entry means nothing is dispatched.
            messageMap[message::class.java]?.let { HashMap(it) }
        } finally {
            lock.readLock().unlock()
        }

        messageHandlers?.let {
            for (bindingHandler in messageHandlers) {
                val sync = bindingHandler.value.sync
                val mainThread = bindingHandler.value.mainThread
                val delay = bindingHandler.value.delay

                // The handler receives this Message with the SlyMessage in obj, not the Message
                // used for posting, which only carries the Runnable.
                val msg = Message()
                msg.obj = message
                // Sync handlers run on the caller's thread after the read lock is released.
                if (sync) {
                    //同步
                    bindingHandler.key.handlerMessage(msg)
                } else {
                    //异步
                    if (mainThread) {
                        //主线程分发消息
                        val mainMsg = Message.obtain(mainHandler, Runnable {
                            bindingHandler.key.handlerMessage(msg)
                        })
                        // Delay is in milliseconds: delay 500 runs the handler about 500 ms later,
                        // while 0 or a negative value posts without delay.
                        if (delay > 0) {
                            mainHandler.sendMessageDelayed(mainMsg, delay)
                        } else {
                            mainHandler.sendMessage(mainMsg)
                        }
                    } else {
                        //IO线程分发消息
                        val ioMsg = Message.obtain(ioHandler, Runnable {
                            bindingHandler.key.handlerMessage(msg)
                        })
                        if (delay > 0) {
                            ioHandler.sendMessageDelayed(ioMsg, delay)
                        } else {
                            ioHandler.sendMessage(ioMsg)
                        }
                    }
                }
            }
        }
    }

    /**
     *  绑定事件
     */
    private fun registerHandler(handler: IMessageHandler) {
        lock.writeLock().lock()

        handler.messages().forEach {
            // The inner HashMap is only changed under the write lock, and dispatch copies it under
            // the read lock.
            val map = messageMap[it.event] ?: HashMap()
            map[handler] = it
            messageMap[it.event] = map
        }

        lock.writeLock().unlock()
    }

    /**
     *  解绑事件
     */
    private fun unregisterHandler(handler: IMessageHandler) {
        lock.writeLock().lock()

        handler.messages().forEach {
            // An emptied inner map stays in messageMap, so later dispatches of that event find no
            // handlers.
            messageMap[it.event]?.remove(handler)
        }

        lock.writeLock().unlock()
    }

    private fun hasMessageBindings(observer: Any): Boolean {
        var hasBinding = false
        // getMethods returns public methods, including inherited ones, so annotated non-public
        // methods are not seen here or in register.
        val methods = observer.javaClass.methods
        for (method in methods) {
            val bindingAnnotation = method.getAnnotation(MessageBinding::class.java)
            if (bindingAnnotation != null) {
                hasBinding = true
                break
            }
        }
        return hasBinding
    }

    fun register(observer: Any): Boolean {
        // Returns false for an already-registered observer or one with no annotated public method.
        if (observerHandlers[observer] != null || !hasMessageBindings(observer)) return false

        val methods = observer.javaClass.methods
        val bindingMethods = ArrayList<Method>()
        for (method in methods) {
            val bindingAnnotation = method.getAnnotation(MessageBinding::class.java)
            if (bindingAnnotation != null) {
                bindingMethods.add(method)
            }
        }

        // One binder per declaring class: annotated methods in superclass A and subclass B yield
        // both A$$SlyBinder and B$$SlyBinder.
        val names = ArrayList<String>()
        for (method in bindingMethods) {
            names.add(method.declaringClass.name)
        }
        val hashSet = names.toHashSet()
        for (name in hashSet) {
            try {
                val clazz = Class.forName(name + "\$\$SlyBinder")
                // The binder constructor takes the declaring class type and the bridge, and may be
                // non-public, hence setAccessible.
                val constructor = clazz.getDeclaredConstructor(Class.forName(name), SlyBridge::class.java)
                constructor.isAccessible = true

                val messageHandler = constructor.newInstance(observer, this)
                if (messageHandler is IMessageHandler) {
                    // Locking on the observer orders this list update with unregister, which
                    // clears the list under the same lock.
                    synchronized(observer) {
                        val handlers = observerHandlers[observer] ?: ArrayList()
                        handlers.add(messageHandler)
                        observerHandlers[observer] = handlers
                    }
                    registerHandler(messageHandler)
                } else
                    return false
            } catch (e: Exception) {
                // For example, a missing binder class lands here and register returns false.
                Log.e(TAG, "$observer subscribe sly fail, the reason is ${e.message}")
                return false
            }
        }
        return true
    }

    fun unregister(observer: Any): Boolean {
        if (observerHandlers[observer] == null) return false

        // The observer's entry is removed first, then each of its handlers is detached from
        // messageMap.
        val remove = observerHandlers.remove(observer)
        remove?.let {
            synchronized(observer) {
                for (handler in remove) {
                    unregisterHandler(handler)
                }
                remove.clear()
            }
        }
        return true
    }

    /**
     * Defaults mean an async call on the main thread with no delay; dispatch checks sync before
     * mainThread.
     */
    class IMessage(var event: Class<*>, var mainThread: Boolean = true, var sync: Boolean = false, var delay: Long = 0)

    interface IMessageHandler {
        fun handlerMessage(message: Message)
        fun messages(): ArrayList<IMessage>
    }

    // ---------------------------------------------- Handler.Callback -----------------------------------------------
    override fun handleMessage(msg: Message): Boolean {
        // Returning true marks any message reaching this callback as consumed, so Handler's own
        // handleMessage is skipped.
        return true
    }
}
