/*
 * Keeps only the most recent ThunderPreviewView: each createView replaces the earlier reference,
 * and getSurfaceView ignores its argument and asks that latest view for its surface.
 */
package tv.athena.live.thunderimpl.factory

import android.content.Context
import android.view.SurfaceView
import android.view.View
import com.thunder.livesdk.video.ThunderPreviewView
import tv.athena.live.thunderapi.factory.IPlayerViewFactory

/**
 * @ClassName: PreviewViewFactory
 * @Description: PlayerView工厂类
 */
class PreviewViewFactory : IPlayerViewFactory {

    private var previewView: ThunderPreviewView? = null

    override fun createView(context: Context): Any? {
        return createPreviewView(context)
    }

    fun createPreviewView(context: Context): View {
        previewView = ThunderPreviewView(context)
        return previewView as View
    }

    override fun getSurfaceView(playerView: View): SurfaceView? {
        // Gives null before any view is created and after destroyView has cleared the reference.
        return previewView?.getSurfaceView()
    }

    override fun destroyView(playerView: View) {
        previewView = null
    }

}
