package com.yy.mobile.ui.notify

/**
 * A private-chat message to show as a system notification: who sent it (uid), and the title and
 * text to show. Posted on the app event bus.
 */
data class ChatNotification(
    val uid: Long,
    val title: String?,
    val content: String?
)
