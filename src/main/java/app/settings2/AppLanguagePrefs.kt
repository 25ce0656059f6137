/*
 * Reads the cached app language from app_lang_cache, falling back to "system" when unset.
 */
package app.settings2

import android.content.Context

object AppLanguagePrefs {

    fun getAppLanguage(context: Context): String =
        context.getSharedPreferences("app_lang_cache", Context.MODE_PRIVATE)
            .getString("lang", "system") ?: "system"
}
