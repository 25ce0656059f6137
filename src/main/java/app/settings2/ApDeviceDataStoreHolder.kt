/*
 * Caches one process-wide ap_devices DataStore built from the application context. The second null
 * check inside the lock stops two threads that both saw null from each assigning it.
 */
package app.settings2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile

object ApDeviceDataStoreHolder {
    @Volatile
    var cachedDataStore: DataStore<Preferences>? = null
    fun getDataStore(context: Context): DataStore<Preferences> {
        return cachedDataStore ?: synchronized(this) {
            cachedDataStore ?: context.applicationContext.apDeviceDataStore.also { cachedDataStore = it }
        }
    }
}
