/*
 * Loads an audit result for each given source while holding the store's lock, and publishes
 * whether any result is incomplete. Empty input returns an empty map without resolving a router or
 * locking. One remote listing is shared by every per-source load.
 */
package app.settings2

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.sync.withLock

class ProfileLoader(
    private val entries: List<AuditSource>,
    private val store2: AuditFileStore
) {
    suspend operator fun invoke(): Map<AuditSource, AuditLoadResult> {
        val rows = entries.toList()
        if (rows.isEmpty()) return emptyMap()
        val router = store2.requireRouter()
        return store2.lock.withLock {
            val dir = store2.cacheDir(router)
            // A failed remote listing is not fatal: loading goes on without remote files.
            val remoteFiles = try {
                store2.listRemoteFiles(router, onlyKind = null)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            // A linked map keeps results in the same order as the input sources.
            val out = linkedMapOf<AuditSource, AuditLoadResult>()
            rows.forEach { source ->
                out[source] = store2.loadAudit(router, dir, source, remoteFiles)
            }
            // One result with pending = 2, or any unloaded or failed result, sets the state to
            // true.
            store2._state.value = out.values.any { result -> !result.loaded || result.pending > 0 || result.failed > 0 }
            out
        }
    }
}
