/*
 * Keeps, for each state name, a list of weakly held observers and delivers state changes to them.
 * Each name gets its own ReentrantLock, created on demand by getLock, which orders adds and
 * notifications for that name, while lockGuard protects the two maps themselves.
 * notifyStateChanged copies the live observers under the name's lock, pruning cleared references
 * as it goes, and calls them only after the lock is released. Because references are weak, a
 * registrant must keep its own strong reference, or its observer silently drops out.
 */
package com.tencent.mtt.miniqb.base;

import android.text.TextUtils;

import com.tencent.mtt.miniqb.basemodule.log.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class MiniqbStateManager
{
    /**
     * Maps a state name to weak references, so registering an observer does not keep it alive.
     */
    private HashMap<String, ArrayList<WeakReference<StateObserver>>> observers;
    private HashMap<String, ReentrantLock> locks;
    /**
     * Guards only map lookups and inserts; each list's contents are guarded by that name's lock.
     */
    private Object lockGuard = new Object();

    public interface StateObserver
    {
        void onStateChanged(String stateName, Object current);
    }

    /**
     * Holder idiom: the instance is built on first getInstance call, and class initialisation
     * makes that thread-safe.
     */
    private static class SingletonHolder
    {
        private static final MiniqbStateManager INSTANCE = new MiniqbStateManager();
    }

    public static MiniqbStateManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private MiniqbStateManager() {
        observers = new HashMap<String, ArrayList<WeakReference<StateObserver>>>();
        locks = new HashMap<String, ReentrantLock>();
    }

    /**
     * An empty name or null observer is ignored. An observer already registered for the name,
     * checked by identity, is not added twice. Errors are logged rather than thrown.
     */
    public void addObserver(String stateName, StateObserver observer) {
        if (TextUtils.isEmpty(stateName) || null == observer)
            return;

        // Obtained before the try so the finally block can always unlock the same lock.
        ReentrantLock lock = getLock(stateName);
        try {
            lock.lock();

            if (!containsObserver(stateName, observer)) {
                ArrayList<WeakReference<StateObserver>> list;
                synchronized (lockGuard) {
                    list = observers.get(stateName);
                    if (null == list) {
                        list = new ArrayList<WeakReference<StateObserver>>();
                        observers.put(stateName, list);
                    }
                }

                WeakReference<StateObserver> stateObserver = new WeakReference<StateObserver>(observer);
                list.add(stateObserver);
                Logger.log("MiniqbStateManager", "addStateObserver: add observer " + observer + " success");
            } else {
                Logger.log("MiniqbStateManager", "addStateObserver: observer "+ observer + ", already exits");
            }
        }
        catch (Throwable e) {
            Logger.log("MiniqbStateManager", "addStateObserver: error:  " + e.getMessage());
            e.printStackTrace();
        }
        finally {
            lock.unlock();
        }
    }

    // 观察者是否已存在
    private boolean containsObserver(String stateName, StateObserver observer )
    {
        boolean retValue = false;
        ArrayList<WeakReference<StateObserver>> list;
        synchronized (lockGuard) {
            list = observers.get(stateName);
        }
        if ( null != list && list.isEmpty() == false )
        {
            Iterator<WeakReference<StateObserver>> it = list.iterator();
            for ( ; it.hasNext(); )
            {
                WeakReference<StateObserver> o = it.next();
                if ( null == o )
                    it.remove();
                else
                {   
                    StateObserver c = o.get();
                    if ( c != null && c == observer )
                        retValue = true;
                }
            }
        }
        Logger.log("MiniqbStateManager", "checkIfExist: " + stateName + ", observer=" + observer + "result = " + retValue);
        return retValue;
    }

    /**
     * An empty name is ignored. Observers are copied under the lock and called outside it. An
     * exception thrown by one observer escapes and stops the rest from being notified.
     */
    public void notifyStateChanged(String stateName, Object current) {
        if (TextUtils.isEmpty(stateName))
            return;
        
        Logger.log("MiniqbStateManager", "notifyStatChange begins: stateName:  " + stateName  + ", current=" + current);

        ReentrantLock lock = getLock(stateName);
        List<StateObserver> stateObservers = new ArrayList<StateObserver>();
        try {
            lock.lock();

            ArrayList<WeakReference<StateObserver>> list;
            synchronized (lockGuard) {
                list = observers.get(stateName);
            }
            if (null != list && !list.isEmpty()) {
                Iterator<WeakReference<StateObserver>> it = list.iterator();
                while (it.hasNext()) {
                    WeakReference<StateObserver> o = it.next();
                    if (null == o) {
                        it.remove();
                    } else {
                        StateObserver co = o.get();
                        if (null != co) {
                            stateObservers.add(co);
                        } else {
                            // Cleared references are pruned here, so lists shrink as observers are
                            // collected.
                            it.remove();
                        }
                    }
                }
            }
        }
        catch (Throwable e) {
            Logger.log("MiniqbStateManager", "notifyStatChange: error:  " + e.getMessage());
            e.printStackTrace();
        }
        finally {
            lock.unlock();
        }

        // 回调通知
        Logger.log("MiniqbStateManager", "notifyStatChange, size=" + stateObservers.size());

        if (!stateObservers.isEmpty()) {
            for (StateObserver co : stateObservers) {
                Logger.log("MiniqbStateManager", "notifyStatChange one observer:  " + co + ", current=" + current);

                co.onStateChanged(stateName, current);
            }
        }

        Logger.log("MiniqbStateManager", "notifyStatChange ends: stateName:  " + stateName  + ", current=" + current);
    }

    /**
     * Drops every lock and observer. Later calls create fresh locks through getLock.
     */
    public void clear() {
        synchronized (lockGuard) {
            if (null != locks) {
                locks.clear();
            }

            if (null != observers) {
                observers.clear();
            }
        }
    }

    /**
     * Returns the same lock for a name on every call until clear empties the map.
     */
    private ReentrantLock getLock(String name) {
        ReentrantLock lock = null;

        synchronized (lockGuard) {
            lock = locks.get(name);

            if (null == lock) {
                lock = new ReentrantLock();
                locks.put(name, lock);
            }
        }
        return lock;
    }
}
