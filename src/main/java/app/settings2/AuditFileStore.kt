/*
 * Keeps a per-router audit of card generation and deletion operations by combining local JSON
 * event files, intent markers and a cached summary in app storage with audit files read from the
 * router over the RouterOS API. An operation is reserved first, which writes an intent file, and
 * is then committed, which writes an event file and drops the intent unless the outcome is
 * unknown. Loading reads the matching remote files in unified, per-event JSON or legacy pipe
 * formats and merges their confirmed entries. When the remote read is incomplete it falls back to
 * the cached summary, and it also counts unacknowledged events and open intents. A Mutex
 * serializes refresh, summarize, reserve and commit, and checkRouter runs around remote calls so
 * that switching routers aborts the work with an exception.
 */
package app.settings2

import android.content.Context
import app.mikrotik.api.ApiErrorException
import app.mikrotik.api.RouterOsApiSession
import app.session.SessionStore
import app.util.cleanDate
import app.util.isConfirmed
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Uses context for the files directory, client to run RouterOS commands, and router to supply the
 * key of the currently selected router.
 */
class AuditFileStore(
    val context: Context,
    val client: RouterOsApiSession,
    val router: SessionStore
) {
    /**
     * Serializes the public load and write paths. Kotlin's Mutex is not reentrant, so code already
     * holding it must not call reserve or commit; loadAudit does not take it.
     */
    internal val lock = Mutex()
    /**
     * True only while refresh is running, so summarize, reserve and commit never show as busy.
     */
    val busy = MutableStateFlow(false)

    /**
     * Throws IllegalStateException when no router is selected; the returned key also names the
     * cache directory.
     */
    fun requireRouter(): String = checkNotNull(router.current()) { "No active router" }
    fun checkRouter(router: String) { check(this.router.current() == router) { "Router changed during history operation" } }

    /**
     * Returns a map from each OperationType to one CacheEntry per source, typed as Any. The remote
     * file list is fetched once with no name filter and shared by all four sources.
     */
    suspend fun refresh(): Any = withContext(Dispatchers.IO) {
        lock.withLock {
            busy.value = true
            try {
                val router = requireRouter()
                val cache = cacheDir(router)
                val remoteFiles = listRemoteFiles(router, null)
                OperationType.entries.associateWith { type -> sourcesFor(type).map { loadAudit(router, cache, it, remoteFiles) } }
            } finally {
                busy.value = false
            }
        }
    }

    /** Loads the cache entry of each given source, reading the router's audit file list once. */
    suspend fun summarize(sources: List<AuditSource>): Map<AuditSource, CacheEntry> = lock.withLock {
        // Unlike refresh, this does not switch to Dispatchers.IO and leaves busy unchanged.
        val router = requireRouter()
        val cache = cacheDir(router)
        val remoteFiles = listRemoteFiles(router, null)
        sources.associateWith { loadAudit(router, cache, it, remoteFiles) }
    }

    suspend fun reserveDeletion(router: String, hotspot: Boolean): PendingAudit =
        reserve(if (hotspot) AuditSource.HS_DELETED else AuditSource.UM_DELETED, router)

    // An intent file marks an operation that was started but not yet recorded.
    internal suspend fun reserve(kind: AuditSource, router: String, profile: String = ""): PendingAudit =
        withContext(Dispatchers.IO) {
            lock.withLock {
                // The same id names the intent file now and the event file that commit writes
                // later.
                val eventId = UUID.randomUUID().toString()
                val intentFile = File(cacheDir(router), "$eventId.intent")
                // The kind is stored in the intent so that loadAudit can count open intents for
                // each source.
                writeAtomically(intentFile, JSONObject().put("kind", kind.value).put("eventId", eventId).put("profile", profile).toString())
                PendingAudit(kind, router, eventId, profile, intentFile)
            }
        }

    /**
     * Intent handling works like this: with count 1 the event is written and the intent is
     * deleted. With count 0 and applied false the intent is simply deleted. With count 0 and
     * applied true the intent stays and keeps adding to the pending total.
     */
    suspend fun commit(pending: PendingAudit, count: Int, applied: Boolean = true, removeIntent: Boolean = true) {
        withContext(Dispatchers.IO) {
            lock.withLock {
                val cache = cacheDir(pending.router)
                if (count > 0) {
                    // Uses the device's local time and a fixed-width format, so the string order
                    // matches the date order that loadAudit sorts by.
                    val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
                    val entry = CardLogEntry(count, date, pending.profile, "", pending.eventId)
                    writeAtomically(auditFile(cache, pending.kind, pending.eventId), eventToJson(entry, pending.kind))
                }
                // An operation that may have taken effect keeps its intent so it is still counted.
                if (removeIntent && (count > 0 || !applied)) pending.intentFile.delete()
            }
        }
    }

    /**
     * Runs block between reserve and commit and records exactly one generation event when block
     * returns normally.
     */
    suspend fun trackGenerated(router: String, block: suspend () -> Unit) {
        val pending = reserve(AuditSource.UM_GENERATED, router)
        var count = 0
        var possiblyApplied = false
        try {
            block()
            count = 1
            possiblyApplied = true
        } catch (e: Exception) {
            // Only a router-reported failure proves nothing was applied.
            possiblyApplied = e !is ApiErrorException
            throw e
        } finally {
            // NonCancellable lets commit take the lock and write files even when the caller has
            // already been cancelled.
            withContext(NonCancellable) { commit(pending, count, possiblyApplied) }
        }
    }

    suspend fun listRemoteFiles(router: String, name: String?): List<Map<String, String>> {
        checkRouter(router)
        // A non-null name adds an exact-match query, so the result holds at most the files with
        // that name.
        val command = listOf("/file/print", "=.proplist=.id,name,size,type") + listOfNotNull(if (name != null) "?name=$name" else null)
        val files = client.runCommand(command)
        // A second check after the call discards a listing that may have come from a router
        // selected while the command ran.
        checkRouter(router)
        return files
    }

    // Small files come back whole from /file/print; larger ones are read in chunks.
    suspend fun readRemoteContents(router: String, file: Map<String, String>): String {
        checkRouter(router)
        val name = file.getValue("name")
        val printed = client.runCommand(listOf("/file/print", "?name=$name", "=.proplist=contents,size"))
        val info = printed.singleOrNull() ?: throw IllegalStateException("History file disappeared")
        val contents = info["contents"]
        val size = (info["size"] ?: file["size"])?.toLongOrNull()
        // Inline contents are accepted only when their UTF-8 byte length equals the reported size,
        // which rejects truncated inline text.
        if (contents != null && size != null && contents.toByteArray(Charsets.UTF_8).size.toLong() == size) {
            checkRouter(router)
            return contents
        }
        // Chunked reading is limited to files of 1 to 20,000,000 bytes, and a missing size aborts
        // the read.
        if (size == null || size !in 1..20000000) throw IllegalStateException("History contents unavailable")
        val buffer = ByteArrayOutputStream()
        while (buffer.size() < size) {
            checkRouter(router)
            // Each read starts at the number of bytes buffered so far and asks for 32768 bytes.
            val chunk = client.runCommand(listOf("/file/read", "=file=$name", "=offset=" + buffer.size(), "=chunk-size=32768")).firstOrNull()
            val data = chunk?.get("data") ?: throw IllegalStateException("History chunk unavailable")
            // An empty chunk would never advance the offset, so it ends the read instead of
            // looping.
            if (data.isEmpty()) throw IllegalStateException("Incomplete history file")
            buffer.write(data.toByteArray(Charsets.UTF_8))
        }
        // A last chunk that goes past the reported size makes the total too large, and this check
        // rejects it.
        if (buffer.size().toLong() != size) throw IllegalStateException("History size mismatch")
        checkRouter(router)
        return buffer.toString("UTF-8")
    }

    /**
     * Lists the named file up to 10 times, 200 ms apart (at most 1.8 s of waiting), and returns
     * true as soon as the file is gone.
     */
    private suspend fun pollUntilSettled(router: String, name: String): Boolean {
        for (attempt in 0 until 10) {
            checkRouter(router)
            if (listRemoteFiles(router, name).isEmpty()) return true
            if (attempt < 9) delay(200)
        }
        return false
    }

    /**
     * Polls up to 16 times, 250 ms apart, and returns true only when the file's contents equal
     * expected exactly; a failed read counts as a mismatch.
     */
    private suspend fun containsEntry(router: String, name: String, expected: String): Boolean {
        for (attempt in 0 until 16) {
            checkRouter(router)
            val file = listRemoteFiles(router, name).singleOrNull()
            if (file != null) {
                val contents = runCatching { readRemoteContents(router, file) }.getOrNull()
                if (contents == expected) return true
            }
            if (attempt < 15) delay(250)
        }
        return false
    }

    /**
     * When remoteFiles is null nothing is read remotely, complete starts false, and the result
     * comes from the cached summary if one exists.
     */
    internal suspend fun loadAudit(router: String, cache: File, source: AuditSource, remoteFiles: List<Map<String, String>>?): CacheEntry {
        val confirmedEntries = ArrayList<CardLogEntry>()
        val unifiedEntries = ArrayList<CardLogEntry>()
        val cacheFile = File(cache, source.value + ".remote-cache")
        var complete = remoteFiles != null
        var pending = 0
        var found = false
        if (remoteFiles != null) {
            for (file in remoteFiles) {
                // A flash/ folder prefix is stripped so files in either location match the same
                // names.
                val name = (file["name"] ?: "").removePrefix("flash/")
                val legacy = name == source.legacyFile
                val perEvent = name.startsWith("galnemex_audit_" + source.value + "_") && name.endsWith(".txt")
                val unified = name == kindOf(source).fileName
                if (!legacy && !perEvent && !unified) continue
                found = true
                try {
                    checkRouter(router)
                    val contents = readRemoteContents(router, file)
                    val document = if (unified) parseAuditText(contents) else parseRemoteAudit(source, name, contents)
                    complete = complete && document.complete
                    val records = document.records
                    // Confirmed ids are gathered across all kinds in the document, so a pending
                    // record is not counted once any confirmed record has the same id.
                    val confirmedIds = records.filter { it.status == "confirmed" }.map { it.entry.eventId }.toSet()
                    pending += records.count { it.kind == source && it.status == "pending" && it.entry.eventId !in confirmedIds }
                    val confirmed = records.filter { it.kind == source && it.status == "confirmed" }.map { it.entry }
                    confirmedEntries.addAll(confirmed)
                    if (unified) unifiedEntries.addAll(confirmed)
                    if (unified) {
                        // Mirror unified entries locally and acknowledge them against the remote file.
                        for (entry in confirmed.filter { !it.eventId.startsWith("rollup_") }) {
                            val local = auditFile(cache, source, entry.eventId)
                            if (!local.exists()) writeAtomically(local, eventToJson(entry, source))
                            // The ack stores the remote file name unchanged; the unacknowledged
                            // count below compares it after stripping flash/.
                            writeAtomically(File(cache, local.name + ".ack"), file.getValue("name"))
                        }
                    }
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so that it is not mistaken for an unreadable file.
                    throw e
                } catch (e: Exception) {
                    // Any other failure marks the result incomplete but still lets the remaining
                    // files be read.
                    complete = false
                }
            }
        }
        // Rollups replace individual entries, so the unified file wins once it contains one.
        val hasRollup = unifiedEntries.any { it.eventId.startsWith("rollup_") }
        // For example, if a per-event file holds an entry that the rolled-up unified file lacks,
        // that entry is dropped from the result and the result is marked incomplete.
        if (hasRollup && confirmedEntries.any { it !in unifiedEntries }) complete = false
        val sourceEntries = if (hasRollup) unifiedEntries else confirmedEntries
        val merged = sourceEntries + emptyList<CardLogEntry>()
        // Entries with an id keep only the first occurrence of each id.
        val identified = merged.filter { !it.eventId.isBlank() }.distinctBy { it.eventId }
        // Entries without an id are counted by value, so repeated identical legacy lines stay as
        // separate entries.
        val anonymousCounts = sourceEntries.filter { it.eventId.isBlank() }.groupingBy { it }.eachCount()
        val remoteAnonymous = ArrayList<CardLogEntry>()
        val remoteCounts = remoteAnonymous.groupingBy { it }.eachCount()
        val anonymous = ArrayList<CardLogEntry>()
        for (entry in anonymousCounts.keys union remoteCounts.keys) {
            val times = Math.max(anonymousCounts[entry] ?: 0, remoteCounts[entry] ?: 0)
            anonymous.addAll(List(times) { entry })
        }
        // Sorts by the date string, then by id; entries with a zero count are removed.
        var entries: List<CardLogEntry> = (identified + anonymous).sortedWith(compareBy({ it.date }, { it.eventId })).filter { it.count > 0 }
        // If the remote read was partial or found no file, the cached list is used only when
        // nothing merged; whenever a cache file exists, the result is reported as incomplete.
        if ((!complete || !found) && cacheFile.exists()) {
            if (entries.isEmpty()) {
                try {
                    val array = JSONArray(cacheFile.readText())
                    entries = (0 until array.length()).map { parseEventJson(array.getJSONObject(it).toString()) }
                } catch (_: Exception) {
                }
            }
            complete = false
        }
        // The cache is rewritten only after a complete read that found at least one remote file.
        if (complete && found) {
            val array = JSONArray()
            for (entry in entries) array.put(JSONObject(eventToJson(entry, source)))
            writeAtomically(cacheFile, array.toString())
        }
        // A local event counts as unacknowledged when its .ack file is missing, unreadable or
        // names something other than the unified file for its operation type.
        val unacknowledged = listAuditFiles(cache, source).count { local ->
            val ack = runCatching { File(cache, local.name + ".ack").readText().removePrefix("flash/") }.getOrNull()
            ack != kindOf(source).fileName
        }
        // Intent files whose JSON cannot be read or whose kind differs are not counted.
        val intents = cache.listFiles().orEmpty().count { local ->
            local.extension == "intent" &&
                runCatching { JSONObject(local.readText()).optString("kind") == source.value }.getOrDefault(false)
        }
        // The pending total adds local open intents to the pending records on the router.
        return CacheEntry(entries, complete, unacknowledged, intents + pending)
    }

    // Folds confirmed entries into per-kind rollups until the file fits the size limit.
    private fun compactAudit(type: OperationType, entries: ArrayList<RouterRecord>): String {
        val records = dedupeEntries(entries).toMutableList()
        while (true) {
            if (serializeAudit(type, records).toByteArray(Charsets.UTF_8).size <= 3500) return serializeAudit(type, records)
            val index = records.indexOfFirst { it.status == "confirmed" && !it.entry.eventId.startsWith("rollup_") }
            if (index < 0) break
            val removed = records.removeAt(index)
            val kind = removed.kind
            val entry = removed.entry
            // Confirmed deletions are summed into a rollup separate from the other deletions of
            // the same kind.
            val prefix = if (kind in listOf(AuditSource.UM_DELETED, AuditSource.HS_DELETED) && entry.isConfirmed()) "rollup_confirmed_" else "rollup_"
            val rollupId = prefix + kind.value
            val existingIndex = records.indexOfFirst { it.status == "confirmed" && it.kind == kind && it.entry.eventId == rollupId }
            val existing = records.getOrNull(existingIndex)?.entry?.count ?: 0
            if (existingIndex >= 0) records.removeAt(existingIndex)
            // The 1970 date sorts the rollup ahead of every dated record after deduplication.
            records.add(RouterRecord(kind, CardLogEntry(Math.addExact(existing, entry.count), "1970-01-01 00:00:00", "", "", rollupId)))
            val deduped = dedupeEntries(records)
            records.clear()
            records.addAll(deduped)
        }
        // Reached when only pending records and rollups remain and the text still exceeds the
        // limit.
        throw IllegalArgumentException("Unified audit file has too many unresolved operations")
    }

    /**
     * The directory name is the 64-character hex SHA-256 of the router key, and mkdirs runs on
     * every call.
     */
    internal fun cacheDir(router: String): File =
        File(context.filesDir, "card_audit_v2/" + MessageDigest.getInstance("SHA-256").digest(router.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }).apply { mkdirs() }

    private fun sourcesFor(type: OperationType): List<AuditSource> = when (type) {
        OperationType.GENERATED -> listOf(AuditSource.UM_GENERATED, AuditSource.HS_GENERATED)
        OperationType.DELETED -> listOf(AuditSource.UM_DELETED, AuditSource.HS_DELETED)
    }

    companion object {
        val registry = ConcurrentHashMap<Pair<SessionStore, String>, AuditFileStore>()
        /**
         * Removes the pipe separator and line breaks so a field cannot split a record line or
         * shift its columns.
         */
        private fun sanitizeField(value: String): String = value.replace('|', ' ').replace('\r', ' ').replace('\n', ' ').trim()
        private fun kindOf(kind: AuditSource): OperationType = when (kind) {
            AuditSource.UM_GENERATED, AuditSource.HS_GENERATED -> OperationType.GENERATED
            AuditSource.UM_DELETED, AuditSource.HS_DELETED -> OperationType.DELETED
        }
        internal fun writeAtomically(file: File, data: String) {
            val temporary = File(file.parentFile, file.name + "." + UUID.randomUUID() + ".tmp")
            // Syncing before the rename means a reader sees either the old file or the complete
            // new one.
            temporary.outputStream().use { it.write(data.toByteArray(Charsets.UTF_8)); it.fd.sync() }
            Files.move(temporary.toPath(), file.toPath(), StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING)
        }
        /**
         * Writes two header lines and then one line per record with the seven fields that
         * parseAuditText requires.
         */
        private fun serializeAudit(type: OperationType, entries: List<RouterRecord>): String =
            "# " + type.label + " v3\n# date|count|service|profile|prefix|operation_id|status" + entries.joinToString("") { it.let { e -> "\n" + sequenceOf(sanitizeField(e.entry.date), e.entry.count.toString(), e.kind.value, sanitizeField(e.entry.profile), sanitizeField(e.entry.prefix), e.entry.eventId, e.status).joinToString("|") } }
        /**
         * Drops confirmed records with a count of 0 or less and pending records that are already
         * confirmed. It then keeps one record per id, kind and status, and sorts them by date,
         * kind and id.
         */
        private fun dedupeEntries(values: List<RouterRecord>): List<RouterRecord> {
            val confirmed = values.filter { it.status == "confirmed" }.map { it.entry.eventId }.toSet()
            return values.filterNot { it.status == "confirmed" && it.entry.count <= 0 }
                .filterNot { it.status == "pending" && it.entry.eventId in confirmed }
                .distinctBy { Triple(it.entry.eventId, it.kind, it.status) }
                .sortedWith(compareBy({ it.entry.date }, { it.kind.value }, { it.entry.eventId }))
        }
        private fun parseAuditText(value: String): RouterDocument {
            // Blank text and this placeholder listing text are both treated as a complete, empty
            // document.
            if (value.isBlank() || value == "uncommitted directory listing") return RouterDocument(emptyList(), true)
            val records = ArrayList<RouterRecord>()
            var valid = true
            for (line in value.lineSequence().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
                // A malformed line, such as one with six fields, an unknown kind or a negative
                // count, marks the document invalid, but the other lines are still kept.
                try { val p = line.split('|'); require(p.size == 7); val source = AuditSource.entries.single { it.value == p[2] }
                    val count = p[1].toInt(); val id = p[5]; val status = p[6]
                    require(count >= 0); require(Regex("[A-Za-z0-9_-]+").matches(id)); require(status == "confirmed" || status == "pending")
                    if (status == "confirmed" && count == 0) continue
                    records.add(RouterRecord(source, CardLogEntry(count, p[0].cleanDate(), p[3], p[4], id), status)) }
                catch (_: Exception) { valid = false }
            }
            // The same operation must not appear with different contents.
            val conflicts = records.groupBy { it.entry.eventId to it.status }.values.any { group -> group.map { r -> r.kind to r.entry }.distinct().size > 1 }
            return RouterDocument(records.distinct(), valid && !conflicts)
        }
        /**
         * Produces names of the form source_eventId.json, which is the pattern that listAuditFiles
         * matches.
         */
        internal fun auditFile(cache: File, source: AuditSource, eventId: String): File = File(cache, "${source.value}_$eventId.json")
        private fun eventToJson(e: CardLogEntry, kind: AuditSource): String = org.json.JSONObject().apply {
            put("schema", 2); put("eventId", e.eventId); put("kind", kind.value); put("date", e.date); put("count", e.count)
            put("profile", e.profile); put("prefix", e.prefix)
        }.toString()
        /**
         * count, date and profile are required, while prefix and eventId default to an empty
         * string when absent.
         */
        private fun parseEventJson(value: String): CardLogEntry = org.json.JSONObject(value).let {
            val date = it.getString("date").cleanDate()
            val x = CardLogEntry(it.getInt("count"), date, it.getString("profile"), it.optString("prefix"), it.optString("eventId"))
            require(x.count >= 0 && x.date.isNotBlank()); x
        }
        private fun parseRemoteAudit(source: AuditSource, fileName: String, value: String): RouterDocument {
            val trimmed = value.trim()
            if (trimmed.startsWith("{")) {
                // Any mismatch, including a wrong kind, a count of 0 or an id outside letters,
                // digits, _ and -, yields an empty invalid document.
                return try { val obj = org.json.JSONObject(value); require(obj.optString("kind") == source.value)
                    val entry = parseEventJson(value); require(entry.count > 0); require(Regex("[A-Za-z0-9_-]+").matches(entry.eventId))
                    RouterDocument(listOf(RouterRecord(source, entry, "confirmed")), true) } catch (_: Exception) { RouterDocument(listOf(), false) }
            }
            var valid = true
            val parsed = value.lineSequence().filter { it.isNotBlank() }.mapNotNull { line ->
                try { val p = line.split('|')
                    // Legacy lines have the form date|count|profile with an optional prefix; a
                    // line that cannot be parsed is skipped and marks the document invalid.
                    CardLogEntry(p[1].trim().toInt(), p[0].trim().cleanDate(), p[2].trim(), p.getOrElse(3) { "" }.trim(), "") }
                catch (_: Exception) { valid = false; null }
            }.toList()
            // Legacy lines carry no id, so one is derived from their position and contents.
            val entries = parsed.filter { it.count > 0 }.mapIndexed { index, entry ->
                val key = listOf(source.value, fileName, index, entry.date, entry.count, entry.profile, entry.prefix).joinToString("|")
                // The index counts only lines with a positive count, so removing an earlier such
                // line changes the derived ids of every line after it.
                val hash = MessageDigest.getInstance("SHA-256").digest(key.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
                RouterRecord(source, CardLogEntry(entry.count, entry.date, entry.profile, entry.prefix, "legacy_" + hash.take(32)), "confirmed")
            }
            return RouterDocument(entries, valid)
        }
        /**
         * Only files ending in .json match, so .ack files (extension ack) and .intent files are
         * excluded.
         */
        private fun listAuditFiles(cache: File, source: AuditSource): List<File> = cache.listFiles().orEmpty()
            .filter { it.name.startsWith(source.value + "_") && it.extension == "json" }
    }
}
