/*
 * Kotlin extension on ImageManager, compiled into a Java class named SvgaLoader, so Java calls it
 * as SvgaLoader.loadSvga(manager, context, assetName, view). It decodes the asset with the shared
 * SVGAParser and starts playback in the completion callback.
 */
@file:JvmName("SvgaLoader")

package com.yy.dreamer.utils

import android.content.Context
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.yy.common.Image.ImageManager

/**
 * Plays the svga animation asset assetName in view, looping.
 */
fun ImageManager.loadSvga(context: Context?, assetName: String, view: SVGAImageView?) {
    if (context == null || view == null) {
        return
    }
    val parser = SVGAParser.shareParser()
    // The shared parser is given the context before each decode.
    parser.init(context)
    parser.decodeFromAssets(assetName, object : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            view.setImageDrawable(SVGADrawable(videoItem))
            // In the SVGA player, a loop count of 0 repeats without end.
            view.loops = 0
            view.startAnimation()
        }

        // A failed decode leaves the view as it was, with nothing logged.
        override fun onError() {
        }
    })
}
