/*
 * Decides whether a log tag mentions any of a fixed set of channel tag strings. The set is built
 * once when the object is first used, and noTagMatches checks it by substring rather than by exact
 * match.
 */
package com.yy.mobile.util.log

object ChannelTagFilter {

    /**
     * Keys and values are identical, and only the keys are read. The same key is put twice, which
     * leaves one entry.
     */
    private val channelTags = mutableMapOf<String, String>().apply {
        this["Hydra"] = "Hydra"
        this["l-Channel"] = "l-Channel"
        this["l-Channel ch==SignalLauncher"] = "l-Channel ch==SignalLauncher"
        this["l-Channel ch==ChannelApiImpl"] = "l-Channel ch==ChannelApiImpl"
        this["l-Channel ch==ChannelDataProcessor"] = "l-Channel ch==ChannelDataProcessor"
        this["l-Channel ch==ParseEventUtil"] = "l-Channel ch==ParseEventUtil"
        this["l-Channel ReqCallbackHandler"] = "l-Channel ReqCallbackHandler"
        this["l-Channel ch=PublicTextApiImpl"] = "l-Channel ch=PublicTextApiImpl"
        this["l-Channel TimeoutCalculator"] = "l-Channel TimeoutCalculator"
        this["l-Channel ch=MicApiImpl"] = "l-Channel ch=MicApiImpl"
        this["l-Channel ch=ChatApiImpl"] = "l-Channel ch=ChatApiImpl"
        this["l-Channel ch==ChannelApriImpl"] = "l-Channel ch==ChannelApriImpl"
        this["l-Channel ch==ChannelServiceImpl"] = "l-Channel ch==ChannelServiceImpl"
        this["l-Channel ChannelInfo"] = "l-Channel ChannelInfo"
        this["l-Channel ch==SignalLauncher"] = "l-Channel ch==SignalLauncher"
        this["l-Channel ChannelInfoUtils"] = "l-Channel ChannelInfoUtils"
        this["l-Channel ch==ChannelLoginUserPowerInfo"] = "l-Channel ch==ChannelLoginUserPowerInfo"
    }

    // True when the tag contains none of the known channel tags.
    fun noTagMatches(tag: String): Boolean {
        // Any key found inside the tag ends the search. For example, "l-Channel ch==SignalLauncher
        // send" contains "l-Channel", so the result is false.
        for (key in channelTags.keys) {
            if (tag.contains(key)) {
                return false
            }
        }
        // Reached only when no key is a substring. An empty tag always gets here, because every
        // key is non-empty.
        return true
    }
}
