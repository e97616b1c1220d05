package com.yy.booster.base.issue

/**
 * One item handed to an IReport: what kind of event it is and its key/value content.
 */
open class Issue(val type: String, val content: Map<String, String> = emptyMap()) {
    override fun toString(): String = "Issue(type=$type, content=$content)"
}
