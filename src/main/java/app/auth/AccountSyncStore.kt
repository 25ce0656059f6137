/*
 * The Context extension property yields the single Preferences DataStore named account_sync_v2,
 * created lazily on first use.
 */
package app.auth

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.accountSyncV2DataStore: DataStore<Preferences> by preferencesDataStore(
    name = "account_sync_v2"
)
