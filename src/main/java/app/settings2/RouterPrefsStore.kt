/*
 * Keeps per-router settings in a Preferences DataStore, each under a key built from a fixed prefix
 * plus the router serial, or a router id and a bucket. Each setter runs one edit transaction. A
 * null value, or a blank one for setPassword, removes the key instead of writing it. Reads either
 * map the data flow directly or pass each Preferences snapshot to a RouterPrefsMapper2 collector
 * chosen by an integer kind, which produces the emitted values.
 */
package app.settings2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.notification.NotificationCategory
import com.galnemex.mikrotik.data.model.RouterUsageType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Takes the DataStore from the caller and keeps no other state, so every read and write goes
 * straight through that store.
 */
class RouterPrefsStore(val dataStore: DataStore<Preferences>) {

    /**
     * The categories for a serial are held as one comma-joined string under this key, and both
     * category setters write through it.
     */
    fun rsNotifCategoryKey(serial: String): Preferences.Key<String> =
        stringPreferencesKey("rs_notif_categories_$serial")

    /**
     * The notification categories stored for the serial (RouterPrefsMapper2 kind 1).
     */
    fun observe(serial: String): Flow<Set<String>> =
        flow { dataStore.data.collect(RouterPrefsMapper2(this, this@RouterPrefsStore, serial, 1)) }

    /** Whether the router answered at the last connectivity check, null before the first (kind 0). */
    fun lastReachable(serial: String): Flow<Boolean?> =
        flow { dataStore.data.collect(RouterPrefsMapper2(this, this@RouterPrefsStore, serial, 0)) }

    /** The digest last notified for the serial and bucket, or null when none is stored. */
    fun getPassword(routerId: String, bucket: String): Flow<String?> =
        dataStore.data.map { it[stringPreferencesKey("rs_notif_digest_" + routerId + "_" + bucket)] }

    // Write failures are ignored in all setters below
    suspend fun setFlag(serial: String, enabled: Boolean) {
        try {
            // Stores the flag as the string "true" or "false", not as a boolean preference.
            dataStore.edit { it[stringPreferencesKey("rs_mon_enabled_$serial")] = enabled.toString() }
        } catch (e: Exception) {
        }
    }

    suspend fun setCloudEnabled(serial: String, enabled: Boolean?) {
        try {
            // A null value deletes the boolean key, so readers then see no stored value rather
            // than false.
            dataStore.edit { if (enabled == null) it.remove(booleanPreferencesKey("rs_last_router_reachable_$serial")) else it[booleanPreferencesKey("rs_last_router_reachable_$serial")] = enabled }
        } catch (e: Exception) {
        }
    }

    suspend fun setValidCategories(serial: String, keys: Set<String>) {
        // Drops every key for which NotificationCategory.fromKey returns null, so unrecognised
        // keys are never stored.
        val validKeys = keys.filter { key -> NotificationCategory.fromKey(key) != null }.toSet()
        try {
            // Joined with commas in set iteration order, so {"a","b"} is stored as "a,b"; an empty
            // set is stored as an empty string and does not remove the key.
            dataStore.edit { it[rsNotifCategoryKey(serial)] = validKeys.joinToString(",") }
        } catch (e: Exception) {
        }
    }

    /**
     * Unlike setValidCategories, this writes the keys without checking them against
     * NotificationCategory.
     */
    suspend fun replaceCategories(serial: String, keys: Set<String>) {
        try {
            dataStore.edit { it[rsNotifCategoryKey(serial)] = keys.joinToString(",") }
        } catch (e: Exception) {
        }
    }

    suspend fun setPassword(routerId: String, cipher: String, iv: String?) {
        try {
            // The key is rs_notif_digest_<routerId>_<cipher>, the same key getPassword reads with
            // cipher as its bucket. A null or blank iv removes it; otherwise iv becomes the stored
            // value.
            dataStore.edit { if (iv.isNullOrBlank()) it.remove(stringPreferencesKey("rs_notif_digest_" + routerId + "_" + cipher)) else it[stringPreferencesKey("rs_notif_digest_" + routerId + "_" + cipher)] = iv }
        } catch (e: Exception) {
        }
    }

    suspend fun setCertFingerprint(serial: String, fp: String?) {
        try {
            // A null fp removes the rs_traffic_iface key instead of writing a value.
            dataStore.edit { if (fp == null) it.remove(stringPreferencesKey("rs_traffic_iface_$serial")) else it[stringPreferencesKey("rs_traffic_iface_$serial")] = fp }
        } catch (e: Exception) {
        }
    }

    suspend fun setUsageType(serial: String, usage: RouterUsageType) {
        try {
            // Only the enum's key string is stored, not its name or ordinal.
            dataStore.edit { it[stringPreferencesKey("rs_usage_$serial")] = usage.key }
        } catch (e: Exception) {
        }
    }
}
