/*
 * Writes one audit event as a JSON file in the router's cache directory while holding the store's
 * lock. The router is resolved before locking and passed to checkRouter once the lock is held.
 * Each event gets a fresh random id, a local second-precision timestamp, the source kind and the
 * initial profile, and is saved through writeAtomically.
 */
package app.settings2

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject

class EventLogWriter(
    private val store: AuditFileStore,
    private val initialProfile: String,
    private val entry: AuditSource
) {
    suspend operator fun invoke() {
        val router = store.requireRouter()
        store.lock.withLock {
            store.checkRouter(router)
            val now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
            val eventId = UUID.randomUUID().toString()
            val targetPrefix = ""
            val targetCount = 1
            // The file location depends on the cache directory, the source and the new event id,
            // so each call targets its own file.
            val target = AuditFileStore.auditFile(store.cacheDir(router), entry, eventId)
            val obj = JSONObject().apply {
                put("schema", 2)
                put("eventId", eventId)
                put("kind", entry.value)
                put("date", now)
                put("count", targetCount)
                put("profile", initialProfile)
                put("prefix", targetPrefix)
            }
            AuditFileStore.writeAtomically(target, obj.toString())
        }
    }
}
