/*
 * Declares the Preferences DataStore named app_update_state as a Context extension property.
 */
@file:JvmName("AppUpdateStoreKt")

package app.update

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

internal val Context.appUpdateDataStore by preferencesDataStore(name = "app_update_state")
