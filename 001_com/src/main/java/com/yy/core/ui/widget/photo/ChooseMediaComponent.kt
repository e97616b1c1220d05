package com.yy.core.ui.widget.photo

import android.content.Context

/**
 * The screen part that lets the user pick photos and videos; the album list reads its strings
 * through [content].
 */
open class ChooseMediaComponent(val content: Context)
