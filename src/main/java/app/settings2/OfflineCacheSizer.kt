package app.settings2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first

/**
 * Reads sizes of every offline-cache bucket from the same DataStore
 * file the offline repositories write to.
 */
class OfflineCacheSizer(
    private val dataStore: DataStore<Preferences>,
) {

    /** Single sampling pass over the stored preferences. */
    suspend fun computeSizes(): GlobalCacheStats {
        val prefs = dataStore.data.first()
        return GlobalCacheStats(
            sumWithPrefix(prefs, KEY_PREFIX_DEVICES),
            sumWithPrefix(prefs, KEY_PREFIX_DASHBOARD),
            sumWithPrefix(prefs, KEY_PREFIX_NEIGHBORS),
        )
    }

    private fun sumWithPrefix(prefs: Preferences, prefix: String): Long {
        var total = 0L
        // Only keys whose name starts with the prefix count, so a bucket's total is the sum over
        // all its entries.
        for ((key, value) in prefs.asMap()) {
            if (!key.name.startsWith(prefix)) continue
            // Values that are not strings add zero rather than failing the cast.
            total += utf8Length(value as? String)
        }
        return total
    }

    /**
     * Counts encoded bytes, not characters: "é" adds 2 and a null value adds 0.
     */
    private fun utf8Length(raw: String?): Long = raw?.toByteArray()?.size?.toLong() ?: 0L

    companion object {
        // Every key of a bucket starts with its prefix.
        private const val KEY_PREFIX_DEVICES = "offline_devices_json__"
        private const val KEY_PREFIX_DASHBOARD = "offline_dashboard_json__"
        private const val KEY_PREFIX_NEIGHBORS = "offline_neighbors_json__"

        /**
         * Only read through get(), which returns null until an instance is stored here.
         */
        @Volatile private var instance: OfflineCacheSizer? = null

        fun get(): OfflineCacheSizer? = instance
    }
}
