package web

import android.app.Activity
import com.yy.common.javascript.HafWebDialogParams
import com.yy.common.javascript.LocationParams
import service.BaseService

/**
 * The in-app web container: a full-screen web page, a centred web dialog or a half-height bottom
 * web sheet. onDismiss runs when the dialog or sheet closes.
 */
interface WebActivityApi : BaseService {

    fun toJSSupportedWebView(activity: Activity, url: String)

    fun openDialogWebActivityWithCallback(activity: Activity, url: String, params: LocationParams,
                                          isFullscreen: Boolean, onDismiss: (() -> Unit)?)

    fun openHafWebActivityWithCallback(activity: Activity, url: String, params: HafWebDialogParams,
                                       isFullscreen: Boolean, onDismiss: (() -> Unit)?)
}
