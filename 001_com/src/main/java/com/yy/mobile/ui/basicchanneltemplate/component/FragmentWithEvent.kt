/*
 * Pairs a fragment with an RxLifecycle fragment lifecycle event as one read-only value.
 */
package com.yy.mobile.ui.basicchanneltemplate.component

import androidx.fragment.app.Fragment
import com.trello.rxlifecycle3.android.FragmentEvent

class FragmentWithEvent(
        val fragment: Fragment,
        val event: FragmentEvent
)
