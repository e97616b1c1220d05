/*
 * Keeps one BadgeConsumer per tab id and routes badge flags to it. Each consumer gets a lambda
 * that forwards its Boolean, together with the tab id, to badgeStateBlock. addBadge registers a
 * tab on first use. consumeBadge only acts on tabs already registered, so a consume before any add
 * or register is logged and dropped.
 */
package com.yy.dreamer.home.reddot

import com.yy.mobile.util.log.MLog

class TabsBadgeConsumer(private val badgeStateBlock: (Int, Boolean) -> Unit) {

    /**
     * Keyed by tab id, holding at most one consumer per id.
     */
    private val badgeConsumers = mutableMapOf<Int, BadgeConsumer>()

    /**
     * A duplicate registration keeps the existing consumer and only logs a warning.
     */
    fun register(tabId: Int) {
        if (badgeConsumers[tabId] == null) {
            badgeConsumers[tabId] = BadgeConsumer {
                badgeStateBlock(tabId, it)
            }
        } else {
            MLog.warn("BadgeConsumer", "register tabId:$tabId exists already")
        }
    }

    /**
     * tabIndex serves as the same key as tabId in register and consumeBadge. The null branch below
     * can only be reached if register failed to store an entry.
     */
    fun addBadge(tabIndex: Int, flag: Int) {
        MLog.info("BadgeConsumer", "addBadge tabIndex:$tabIndex flag:$flag")
        var badgeConsumer = badgeConsumers[tabIndex]
        if (badgeConsumer == null) {
            register(tabIndex)
            badgeConsumer = badgeConsumers[tabIndex]
        }
        if (badgeConsumer != null) {
            badgeConsumer.add(flag)
        } else {
            MLog.error("BadgeConsumer", "addBadge at tabIndex:$tabIndex $flag null?")
        }
    }

    fun consumeBadge(tabId: Int, flag: Int) {
        MLog.info("BadgeConsumer", "consumeBadge tabId:$tabId flag:$flag")
        val badgeConsumer = badgeConsumers[tabId]
        if (badgeConsumer != null) {
            badgeConsumer.consume(flag)
        } else {
            MLog.warn(
                    "BadgeConsumer",
                    "ignore consumeBadge at tabId:$tabId, flag:$flag, cannot find badge consumer"
            )
        }
    }
}
