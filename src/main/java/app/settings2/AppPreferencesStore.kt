@file:JvmName("AppDataStore")

package app.settings2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

private val Context.appPreferenceDataStore by preferencesDataStore(name = "app_preferences")

/** The app-wide settings store (theme, language, lock, notifications…) that AppPreferences reads. */
fun appPreferenceDataStore(context: Context): DataStore<Preferences> = context.appPreferenceDataStore
