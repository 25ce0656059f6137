package app.settings2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesKeys
import androidx.datastore.preferences.core.edit
import categories.CategoryKeyList
import com.galnemex.mikrotik.data.model.RouterUsageType

class RouterPrefsStore(val dataStore: DataStore<Preferences>) {

    /**
     * One preference key per serial; different serials never share category settings.
     */
    fun rsNotifCategoryKey(serial: String): Preferences.Key<String> =
        PreferencesKeys.stringKey("rs_notif_categories_$serial")

    /**
     * The last argument 3 is passed through to RouterPrefsFlow unchanged.
     */
    fun observe(serial: String): RouterPrefsFlow =
        RouterPrefsFlow(dataStore.data, this, serial, 3)

    // Write failures are ignored in all setters below
    suspend fun setFlag(serial: String, enabled: Boolean) {
        try {
            dataStore.edit(FlagUpdate(this, serial, enabled, null))
        } catch (e: Exception) {
        }
    }

    suspend fun setCloudEnabled(serial: String, enabled: Boolean?) {
        try {
            dataStore.edit(CloudEnabledUpdate(this, serial, enabled, null))
        } catch (e: Exception) {
        }
    }

    suspend fun setValidCategories(serial: String, keys: Set<String>) {
        // Unknown category keys are dropped before writing; an input with only unknown keys stores
        // an empty set.
        val validKeys = keys.filter { key -> CategoryKeyList.fromKey(key) != null }.toSet()
        try {
            dataStore.edit(ValidCategoriesUpdate(serial, validKeys, this, null))
        } catch (e: Exception) {
        }
    }

    suspend fun replaceCategories(serial: String, keys: Set<String>) {
        try {
            // Unlike setValidCategories, keys are stored without filtering.
            dataStore.edit(CategoriesUpdate(serial, keys, this, null))
        } catch (e: Exception) {
        }
    }

    suspend fun setPassword(routerId: String, cipher: String, iv: String) {
        try {
            dataStore.edit(PasswordUpdate(this, routerId, cipher, iv, null))
        } catch (e: Exception) {
        }
    }

    suspend fun setCertFingerprint(serial: String, fp: String?) {
        try {
            dataStore.edit(CertFingerprintUpdate(this, serial, fp, null))
        } catch (e: Exception) {
        }
    }

    suspend fun setUsageType(serial: String, usage: RouterUsageType) {
        try {
            dataStore.edit(UsageTypeUpdate(this, serial, usage, null))
        } catch (e: Exception) {
        }
    }
}
