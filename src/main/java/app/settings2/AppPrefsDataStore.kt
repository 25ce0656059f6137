@file:JvmName("AppPrefsDataStore")

package app.settings2

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

/**
 * The "app_prefs" store that `ui.registration.SupportIntentAction` hands out (its kind 8 names the
 * file). Written from that caller; the first commit does not hold the delegate.
 */
val Context.appPreferencesDataStore by preferencesDataStore(name = "app_prefs")
