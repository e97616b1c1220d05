package com.yy.dreamer.webview

/**
 * One effect-shield setting a page saves: which shield (key "1".."5") and its state.
 */
class EffectConfig(var key: String = "", var value: String = "") {
    override fun toString() = "EffectConfig(key=$key, value=$value)"
}
