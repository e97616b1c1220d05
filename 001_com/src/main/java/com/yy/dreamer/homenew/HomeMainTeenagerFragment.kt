/*
 * Builds its whole view in code: one TextView showing a fixed notice, with no layout file and
 * nothing kept between creations.
 */
package com.yy.dreamer.homenew

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * Home page shown instead of the recommendation pages while teenager mode is on.
 */
class HomeMainTeenagerFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = TextView(inflater.context)
        view.gravity = Gravity.CENTER
        view.text = "青少年模式已开启，部分内容不可用"
        // MATCH_PARENT both ways makes the centered gravity put the notice in the middle of the
        // container, not at its top.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return view
    }
}
