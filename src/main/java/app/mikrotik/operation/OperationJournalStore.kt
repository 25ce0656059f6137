/*
 * Keeps the router operation journal in a preferences DataStore under one string key, with a Json
 * instance configured by NavigationLambda.
 */
package app.mikrotik.operation

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.serialization.json.Json
import ui.alerts.NavigationLambda

class OperationJournalStore(
    val dataStore: DataStore<Preferences>,
) {
    val journalKey = stringPreferencesKey("router_operation_journal_v1")

    val json = Json { NavigationLambda(18)(this) }

    init {
        dataStore.data
    }

    suspend fun appendRecord(record: OperationRecord) {
        // DataStore runs this edit as one transaction, and RouterSyncContinuation updates the
        // preferences with the record.
        dataStore.edit { preferences -> RouterSyncContinuation(this, record, null).invoke(preferences, null) }
    }
}
