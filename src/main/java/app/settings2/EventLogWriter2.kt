/*
 * Builds a coroutine block that records a pending event as a JSON marker file and removes its
 * intent file, both under the store's mutex. It can then refresh the store.
 */
package app.settings2

import java.io.File
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject

/** Writes the event marker under the store's lock, then optionally refreshes the router the event belongs to. */
internal fun eventLogWriteBlock(
    store: EventLogStore,
    refreshAfterWrite: Boolean,
    event: PendingEvent,
    count: Int,
    deleteIntent: Boolean,
): suspend CoroutineScope.() -> Unit = {
    store.mutex.withLock {
        val directory = store.eventDirectory(event.routerId)
        // A count of zero or less writes no marker, but the intent file can still be deleted.
        if (count > 0) {
            val date = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
            val markerFile = EventLogStore.markerFile(directory, event.kind, event.eventId)
            val json = JSONObject()
            json.put("schema", 2)
            json.put("eventId", event.eventId)
            json.put("kind", event.kind.wire)
            json.put("date", date)
            json.put("count", count)
            json.put("profile", event.profile)
            json.put("prefix", event.prefix)
            EventLogStore.writeFile(markerFile, json.toString())
        }
        if (deleteIntent) {
            File(directory, event.eventId + ".intent").delete()
        }
    }
    if (refreshAfterWrite && store.routerSelection.current() == event.routerId) {
        // A refresh that takes longer than 15 seconds is abandoned silently; the result is
        // discarded.
        withTimeoutOrNull(15000L) { store.refresh() }
    }
}
