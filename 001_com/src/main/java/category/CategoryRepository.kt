package category

import android.content.Context
import android.content.SharedPreferences
import com.yy.core.home.bean.CategoryType
import com.yy.mobile.config.BasicConfig

/**
 * The home category each main page last showed (kept in preferences), so the next start opens
 * the same top tab. A page that has never stored one is on its first launch.
 */
object CategoryRepository {

    private const val PREFS = "home_category"
    private const val KEY_TYPE = "category_type_"
    private const val KEY_JUMP = "launch_jump_tab_"

    private val prefs: SharedPreferences
        get() = BasicConfig.getInstance().appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    val isFirstLaunch: Boolean
        get() = prefs.all.keys.none { it.startsWith(KEY_TYPE) }

    fun isLaunchJumpTab(mainType: String): Boolean = prefs.getBoolean(KEY_JUMP + mainType, false)

    fun getType(mainType: String): CategoryType =
        CategoryType.of(prefs.getInt(KEY_TYPE + mainType, CategoryType.Entertainment.value)) ?: CategoryType.Entertainment

    /** Stores the category of the top tab just selected on mainType's page; key names the tab. */
    fun changeTop(mainType: String, key: String, value: Int) {
        prefs.edit().putInt(KEY_TYPE + mainType, value).apply()
    }
}
