/*
 * Keeps AP scan settings in a Preferences DataStore: one shared interface value, plus a per-router
 * interface and range under keys suffixed with the router name. Values are checked with
 * CoroutineUtils.isValidIpRange. Input that fails the check is silently not saved, and a stored
 * range that fails it loads as empty.
 */
package app.settings2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import ui.accesspoints.CoroutineUtils

class ApScanStore(val dataStore: DataStore<Preferences>) {
    val scanSettingsFlow = dataStore.data.map { it[stringPreferencesKey("ap_scan_interface")] }
    suspend fun saveScanInterface(interfaceName: String) {
        val normalized = interfaceName.trim()
        if (CoroutineUtils.isValidIpRange(normalized)) {
            dataStore.edit { it[stringPreferencesKey("ap_scan_interface")] = normalized }
        }
    }

    suspend fun loadScanSettings(routerName:String):RouterSelection {
        // A blank router name returns two empty strings without reading the store.
        if(routerName.isBlank())return RouterSelection("","")
        val prefs = dataStore.data.first();
        val interfaceName = prefs[stringPreferencesKey("ap_scan_interface__$routerName")]?.trim().orEmpty();
        // Недопустимый сохранённый диапазон заменяется пустой строкой
        val range = prefs[stringPreferencesKey("ap_scan_range__$routerName")]?.trim().orEmpty()
            .takeIf { CoroutineUtils.isValidIpRange(it) }.orEmpty()
        return RouterSelection(interfaceName, range);
    }

    suspend fun saveScanSettings(routerName:String,range:String) {
        // A blank router name or an invalid range makes this call a no-op.
        if (!routerName.isBlank() && CoroutineUtils.isValidIpRange(range)) {
            dataStore.edit   { it[stringPreferencesKey("ap_scan_range__$routerName")]=range }
        }
    }
    }
