/*
 * Exposes the "ap_devices" Preferences DataStore as a Context extension property, created once by
 * the preferencesDataStore delegate.
 */
package app.settings2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.apDeviceDataStore: DataStore<Preferences> by preferencesDataStore(name = "ap_devices")
