package com.yy.core.config.entity

/*
 * Config holders that ZWConfigCore keeps for other modules (set by them, read back as given).
 * Nothing in this code reads their contents.
 */

class ConfessionTextConfig

class ConfessionWallConfig

/** The gift-wall config; [name] is the label shown for it (ZWConfigCore's default: "礼物"). */
class GiftWallConfig(var name: String)

class HomeTopTabConfig

class ImSafeConfig

class LeaveChannelConfig

class SearchHintConfig
