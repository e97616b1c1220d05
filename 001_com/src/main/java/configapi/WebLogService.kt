package configapi

import com.yy.mobile.publess.SwitchConfig

/**
 * The app's remote switches as the config center last gave them.
 */
interface WebLogService {
    fun getZWSwitchConfig(): SwitchConfig?
}
