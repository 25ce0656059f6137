package app.settings2

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

private val Context.appPreferenceDataStore by preferencesDataStore(name = "app_preferences")
