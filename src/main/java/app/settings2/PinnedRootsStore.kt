/*
 * Keeps pinned root keys per router as sorted, comma-joined strings in a preferences DataStore,
 * and parent/child tree links per router through ManualTreeLinkDao. A blank router id maps to the
 * shared "pinned_roots" key, and any other id gets its own key. Before a router's roots are read
 * or changed, migrateLegacyOwner copies the shared roots to the first router that asks, once.
 * mergeRootsAcrossOwners combines one router's links and roots into another's through the read,
 * replace and save methods below.
 */
package app.settings2

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.galnemex.mikrotik.data.db.ManualTreeLinkDao
import com.galnemex.mikrotik.data.db.ManualTreeLinkEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class PinnedRootsStore(
    val context: Context,
    private val dao: ManualTreeLinkDao
) {
    /**
     * Non-null once migration has run; holds the id of the router that received the shared roots.
     */
    private val legacyKey = stringPreferencesKey("legacy_pinned_roots_owner")

    /**
     * Blank roots are dropped and the rest sorted, so the same set always encodes to the same
     * text: {"b", "a", " "} gives "a,b".
     */
    fun encodeRoots(roots: Set<String>): String =
        roots.filter { it.isNotBlank() }.sorted().joinToString(",")

    /**
     * An empty string splits to one blank piece, which is filtered out, giving an empty set.
     */
    fun parseRoots(raw: String): Set<String> =
        raw.split(",").filter { it.isNotBlank() }.toSet()

    private fun routerIsolatedKey(routerId: String?) =
        stringPreferencesKey(if (routerId.isNullOrBlank()) "pinned_roots" else "pinned_roots__$routerId")

    // Hands the shared, router-less pinned roots over to the first router that reads them.
    internal suspend fun migrateLegacyOwner(currentRouterId: String) {
        val store = context.manualTreeLinkDataStore
        store.edit { prefs ->
            val migrationDone  = prefs[legacyKey] != null
            if (!migrationDone) {
                val keyForThis = routerIsolatedKey(currentRouterId)
                // A router key that already has a value is left alone; if the shared key is unset,
                // "" is written, so the router key still becomes non-null.
                if (prefs[keyForThis] == null) {
                    prefs[keyForThis] = prefs[stringPreferencesKey("pinned_roots")] ?: ""
                }
                // Set whether or not a copy happened, so later calls for any router, including a
                // different one, skip the copy.
                prefs[legacyKey] = currentRouterId
            }
        }
    }

    internal suspend fun deleteLinkIfPresent(routerId: String?, childKey: String?) {
        if (!routerId.isNullOrBlank()) {
            dao.deleteLink(routerId, childKey, "")
        }
    }

    /**
     * A blank id reads the shared key without migration; otherwise migration runs first so the
     * first router sees the shared roots under its own key.
     */
    suspend fun getPinnedRoots(routerId: String?): Set<String> {
        val routerId1 = routerId?.trim().orEmpty()
        if (routerId1.isBlank()) {
            return parseRoots(
                context.manualTreeLinkDataStore.data.first()[stringPreferencesKey("pinned_roots")].orEmpty()
            )
        } else {
            migrateLegacyOwner(routerId1)
            val key = routerIsolatedKey(routerId1)
            return parseRoots(context.manualTreeLinkDataStore.data.first()[key].orEmpty())
        }
    }

    /**
     * Takes only the first emitted list from the DAO flow, mapping each entry's MAC and serial
     * fields to child and parent keys.
     */
    suspend fun observeRouterLinks(routerId: String?): List<ManualTreeLink> {
        if (routerId.isNullOrBlank()) return emptyList()
        val links: Flow<List<ManualTreeLink>> =
            if (routerId.isBlank()) flowOf(emptyList())
            else dao.getLinksForRouter(routerId).map { entries ->
                entries.map { entry ->
                    ManualTreeLink(
                        childKey = entry.childMac,
                        parentKey = entry.parentMac,
                        childSerial = entry.childSerial,
                        parentSerial = entry.parentSerial
                    )
                }
            }
        return links.first()
    }

    suspend fun mergeRootsAcrossOwners(oldRouterId: String?, newRouterId: String?) {
        val oldId = oldRouterId?.trim().orEmpty()
        val newId = newRouterId?.trim().orEmpty()
        if (oldId.isBlank() || newId.isBlank() || oldId == newId) return

        val oldLinks = observeRouterLinks(oldId)
        val newLinks = observeRouterLinks(newId)
        // Links are keyed by childKey, and the new router's links go in second, so old {A->P} and
        // new {A->Q} merge to {A->Q}.
        if (oldLinks.isNotEmpty()) {
            val mergedLinks = linkedMapOf<String, ManualTreeLink>()
            oldLinks.forEach { link: ManualTreeLink -> mergedLinks[link.childKey] = link }
            newLinks.forEach { link: ManualTreeLink -> mergedLinks[link.childKey] = link }
            replaceLinks(routerId = newId, links = mergedLinks.values.toList())
        }

        val oldRoots = getPinnedRoots(oldId)
        val newRoots = getPinnedRoots(newId)
        // The old router's roots and links are left in place; only the new router gains the union.
        if (oldRoots.isEmpty()) return
        savePinnedRoots(newId, oldRoots + newRoots)
    }


    /**
     * A blank id becomes null and writes the shared key, with no migration.
     */
    suspend fun savePinnedRoots(routerId: String?, roots: Set<String>) {
        val routerId1 = routerId?.trim().orEmpty().ifBlank { null }
        val key = routerIsolatedKey(routerId1)
        context.manualTreeLinkDataStore.edit { it[key] = encodeRoots(roots) }
    }

    suspend fun clearRootsForOwner(routerId: String?, root: String) {
        val routerId1 = routerId?.trim().orEmpty()
        if (routerId1.isBlank()) return
        migrateLegacyOwner(routerId1)
        val key = routerIsolatedKey(routerId1)
        context.manualTreeLinkDataStore.edit {
            val cur  = parseRoots(it[key].orEmpty())
            it[key] = encodeRoots(cur - root)
        }
    }

    suspend fun unpinRoot(routerId: String?, root: String) {
        val routerId1 = routerId?.trim().orEmpty()
        if (routerId1.isBlank() || root.isBlank()) return
        migrateLegacyOwner(routerId1)
        deleteLinkIfPresent(routerId1, root)
        val key = routerIsolatedKey(routerId1)
        context.manualTreeLinkDataStore.edit {
            val cur = parseRoots(it[key].orEmpty())
            it[key] = encodeRoots(cur - root)
        }
    }

    suspend fun replaceLinks(routerId: String?, links: List<ManualTreeLink>) {
        if (routerId.isNullOrBlank()) return
        // All of the router's links are cleared first, so an empty list leaves it with none.
        dao.clearAllForRouter(routerId)
        for (link in links) {
            insertLink(routerId, link.childKey, link.parentKey, link.childSerial, link.parentSerial)
        }
    }

    suspend fun insertLink(routerId: String?, sourceClientKey: String, rootClientKey: String, sourcePointKey: String, rootPointKey: String) {
        // Source keys are stored as the child and root keys as the parent.
        if (!routerId.isNullOrBlank()) {
            dao.insertLink(
                ManualTreeLinkEntry(
                    routerId = routerId,
                    parentMac = rootClientKey,
                    parentSerial = rootPointKey,
                    childMac = sourceClientKey,
                    childSerial = sourcePointKey
                )
            )
        }
    }
}
