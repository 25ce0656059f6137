/*
 * Checks that AppLanguagePrefs.getAppLanguage reads the lang entry of the app_lang_cache shared
 * preferences. It returns system when the entry is absent and the stored tag otherwise.
 */
package app.settings2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppLanguagePrefsTest {
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun languageCacheFallsBackToSystem() {
        val prefs = context.getSharedPreferences("app_lang_cache", Context.MODE_PRIVATE)
        assertEquals("system", AppLanguagePrefs.getAppLanguage(context))
        // Putting null removes the entry from SharedPreferences, so this checks the absent case
        // again after a write.
        prefs.edit().putString("lang", null).commit()
        assertEquals("system", AppLanguagePrefs.getAppLanguage(context))
        prefs.edit().putString("lang", "ar").commit()
        assertEquals("ar", AppLanguagePrefs.getAppLanguage(context))
    }
}
