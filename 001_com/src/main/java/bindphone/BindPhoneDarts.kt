package bindphone

import android.app.Activity

/**
 * Service that opens the bind-phone page; looked up through the service registry.
 */
interface BindPhoneDarts {
    fun toBindPhoneNumPage(activity: Activity, from: Int)
}
