package app.network2

import ui.accesspoints.ClipboardUtils

/** Passes the normalized name and both values to the parent store's query cache or binding lookup. */
internal class StorageWriteCoroutine(
    private val store: HotspotRepository,
    private val rawName: String,
    private val tableName: String,
    private val payload: String,
) {
    /**
     * The name is normalized first, so both calls see the same key for differently written names.
     */
    suspend fun writeEntry(): Any =
        store.queryCache.E(ClipboardUtils.normalize(rawName), tableName, payload)

    suspend fun resolveBinding(): DhcpBindingInfo? =
        store.resolveDhcpBinding(ClipboardUtils.normalize(rawName), tableName, payload)
}
