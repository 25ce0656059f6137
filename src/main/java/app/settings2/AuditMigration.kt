/*
 * Merges the current router's audit history into one stable file per operation type. It draws on
 * legacy text files and locally pending operation files, writes the merged file back to the router
 * and checks the result. Callers for one router share a mutex from the shared map and then take
 * the store's audit mutex, so runs for that router never overlap. For each type, legacy batches
 * are gathered, the stable file is found or created, entries are merged, written and checked, ack
 * files are recorded and legacy files are removed. Any exception other than cancellation sets
 * migrationFailed and yields false, while a full success clears it and yields true.
 */
package app.settings2

import app.locks.routerMigrationMutexes
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File
import java.util.concurrent.CancellationException

/**
 * Returns true only when every operation type was processed without throwing and every matching
 * legacy file parsed. Cancellation is rethrown rather than counted as a failed migration.
 */
internal suspend fun AuditFileStore.auditMigration(): Boolean = coroutineScope {
    val routerId = currentRouterId()
    // computeIfAbsent hands every caller for the same routerId the same Mutex, and this function
    // then takes the audit mutex in the same order on every run.
    val migrationMutex =
        routerMigrationMutexes.computeIfAbsent(routerId) { Mutex() }

    migrationMutex.withLock {
        auditMutex.withLock {
            try {
                val auditDir = auditDirectory(routerId)
                // This listing is taken once and reused for matching, so a stable file created
                // later in the run is found only through the per-name lookups below.
                val files = listRouterFiles(routerId, null)

                // Files kept on the flash disk are listed with a "flash/" prefix.
                val prefix = if (files.any { it["name"] == "flash" }) "flash/" else ""

                // Records that some legacy file of some type failed to parse. It is checked only
                // after the loop, so types whose files all parsed are still migrated before the
                // run reports failure.
                var anyUnparsed = false
                for (type in OperationType.entries) {
                    val legacyBatches = ArrayList<LegacyAuditBatch>()
                    var allParsed = true

                    // A file is read when its name without "flash/" equals the source's current
                    // file name, or starts with the legacy prefix built from the source id and
                    // ends in ".txt". Invalid parses are left out of the batch but make allParsed
                    // false.
                    for (source in sourcesFor(type)) {
                        for (file in files) {
                            val name = (file["name"] ?: "").removePrefix("flash/")
                            val isCurrent = name == source.fileName
                            val isLegacy = name.startsWith("galnemex_audit_" + source.id + "_") &&
                                name.endsWith(".txt")
                            if (!isCurrent && !isLegacy) continue

                            val content = readRouterFile(routerId, file)
                            val parsed = parseLegacyAudit(source, name, content)
                            allParsed = allParsed && parsed.isValid
                            if (parsed.isValid) {
                                legacyBatches.add(LegacyAuditBatch(parsed.entries, file))
                            }
                        }
                    }

                    clearFileCache(routerId)
                    val stableMatches = files.filter {
                        (it["name"] ?: "").removePrefix("flash/") == type.fileName
                    }
                    // Two matches, such as one at the root and one under "flash/", leave no single
                    // file to overwrite, so the run aborts.
                    if (stableMatches.size > 1) {
                        throw IllegalStateException("Duplicate stable history files; refusing to overwrite")
                    }
                    // With no match, the name is the prefix plus the type's file name, for example
                    // "flash/" plus that name when a "flash" entry is listed.
                    val stableName = stableMatches.firstOrNull()?.get("name") ?: (prefix + type.fileName)

                    var stableFile = listRouterFiles(routerId, stableName).firstOrNull()
                    val pendingFiles = sourcesFor(type).flatMap { source ->
                        listPendingFiles(auditDir, source).map { source to it }
                    }
                    // A type with nothing pending, no legacy data and no stable file is skipped,
                    // so no empty file is created for it.
                    if (pendingFiles.isEmpty() && legacyBatches.isEmpty() && stableFile == null) continue

                    if (stableFile == null) {
                        api.execute(listOf("/file/print", "=file=" + stableName.removeSuffix(".txt")))
                        // The router creates the file asynchronously, so poll a few times for it.
                        repeat(5) {
                            if (stableFile == null) {
                                delay(200L)
                                clearFileCache(routerId)
                                stableFile = listRouterFiles(routerId, stableName).firstOrNull()
                            }
                        }
                    }
                    val stable = stableFile ?: throw IllegalStateException("Audit file creation not confirmed")

                    val existing = readRouterFile(routerId, stable)
                    val current = parseUnifiedAudit(existing)
                    // An unreadable file, or one holding entries of another type, is never
                    // replaced, because the merge would drop its entries.
                    if (!current.isValid) {
                        throw IllegalStateException("Unified audit file is unreadable; refusing to overwrite it")
                    }
                    if (current.entries.any { operationTypeOf(it.source) != type }) {
                        throw IllegalStateException("Audit file contains the wrong operation type")
                    }

                    // These two sets decide which pending files count as migrated. A confirmed
                    // "rollup_" entry marks its whole source as covered.
                    val confirmedIds = current.entries
                        .filter { it.status == "confirmed" }
                        .map { it.operation.id }
                        .toSet()
                    val rolledUpSources = current.entries
                        .filter { it.status == "confirmed" && it.operation.id.startsWith("rollup_") }
                        .map { it.source }
                        .toSet()

                    // A pending file whose ack points at this stable file and whose operation is
                    // already confirmed there has been migrated before.
                    val unmigrated = pendingFiles.mapNotNull { (source, file) ->
                        val ack = runCatching {
                            File(auditDir, file.name + ".ack").takeIf { it.exists() }?.readText()
                        }.getOrNull()
                        // For example, a file "src_42.json" for source id "src" yields operation
                        // id "42". A missing or unreadable ack never matches stableName, so that
                        // file is merged again.
                        val operationId = file.name.removePrefix(source.id + "_").removeSuffix(".json")
                        if (ack == stableName && (operationId in confirmedIds || source in rolledUpSources)) {
                            null
                        } else {
                            AuditEntry(parseOperation(file.readText()), source) to file
                        }
                    }

                    val legacyEntries = legacyBatches.flatMap { it.entries }
                    // While legacy batches are present, existing "rollup_" entries are dropped and
                    // the legacy entries take their place in the merge.
                    val retained = if (legacyBatches.isNotEmpty()) {
                        current.entries.filter { !it.operation.id.startsWith("rollup_") }
                    } else {
                        current.entries
                    }
                    val combined = legacyEntries + retained
                    // Order: unmigrated pending entries first, then legacy entries, then the
                    // retained entries from the stable file.
                    val merged = unmigrated.map { it.first } + combined

                    val unified = serializeUnifiedAudit(type, merged)
                    // The limit counts UTF-8 bytes, so multi-byte characters count more than once.
                    // Exceeding 3500 bytes aborts before anything is written.
                    if (unified.toByteArray(Charsets.UTF_8).size > 3500) {
                        throw IllegalArgumentException("Unified audit file is too large")
                    }
                    // The write happens only when the content differs, and it is read back through
                    // verifyRouterFile before any ack is written.
                    if (existing != unified) {
                        clearFileCache(routerId)
                        api.execute(
                            listOf("/file/set", "=.id=" + stable.getValue(".id"), "=contents=" + unified)
                        )
                        if (!verifyRouterFile(routerId, stable.getValue("name"), unified)) {
                            throw IllegalStateException("Audit write not verified")
                        }
                    }

                    // Acks are written only after the write succeeded or was not needed. An
                    // earlier failure leaves these files unacked, so a later run merges them
                    // again.
                    for ((_, file) in unmigrated) {
                        writeLocalFile(File(auditDir, file.name + ".ack"), stableName)
                    }

                    // The serialized text is parsed again, and each source's sum of confirmed
                    // amounts is compared with normalizeEntries(merged). For example, confirmed
                    // amounts 10 and 5 must also total 15 in the written entries.
                    val written = parseUnifiedAudit(unified)
                    if (!written.isValid) {
                        throw IllegalStateException("Audit migration verification failed")
                    }
                    val expectedEntries = normalizeEntries(merged)
                    for (source in sourcesFor(type)) {
                        val expectedTotal = expectedEntries
                            .filter { it.source == source && it.status == "confirmed" }
                            .sumOf { it.operation.amount }
                        val writtenTotal = written.entries
                            .filter { it.source == source && it.status == "confirmed" }
                            .sumOf { it.operation.amount }
                        if (writtenTotal != expectedTotal) {
                            throw IllegalStateException("Audit migration total mismatch")
                        }
                    }

                    // Every pending id among the expected entries must also appear as pending in
                    // the written output.
                    val writtenPendingIds = written.entries
                        .filter { it.status == "pending" }
                        .map { it.operation.id }
                        .toSet()
                    if (expectedEntries.filter { it.status == "pending" }
                            .any { it.operation.id !in writtenPendingIds }
                    ) {
                        throw IllegalStateException("Audit pending-operation verification failed")
                    }

                    // Each legacy entry gets a local pending file if it has none, plus an ack
                    // naming the stable file. A later run then skips that entry once its id is
                    // confirmed there or its source is rolled up.
                    for (batch in legacyBatches) {
                        for (entry in batch.entries) {
                            val pending = pendingFile(auditDir, entry.source, entry.operation.id)
                            if (!pending.exists()) {
                                writeLocalFile(pending, serializePending(entry.operation, entry.source))
                            }
                            writeLocalFile(File(auditDir, pending.name + ".ack"), stableName)
                        }

                        clearFileCache(routerId)
                        val legacyName = batch.file.getValue("name")
                        val legacyFile = listRouterFiles(routerId, legacyName).firstOrNull()
                        if (legacyFile != null) {
                            // A failed remove call is tolerated when awaitFileRemoved reports the
                            // file gone. Otherwise the remove call's own exception is rethrown.
                            val removal = runCatching {
                                api.execute(listOf("/file/remove", "=.id=" + legacyFile.getValue(".id")))
                            }
                            if (removal.isFailure && !awaitFileRemoved(routerId, legacyName)) {
                                throw removal.exceptionOrNull()
                                    ?: IllegalStateException("Legacy audit removal failed")
                            }
                        }
                        // Removal is confirmed in every case, including when the file was no
                        // longer listed.
                        if (!awaitFileRemoved(routerId, legacyName)) {
                            throw IllegalStateException("Legacy audit file removal not confirmed")
                        }
                    }

                    // The ".legacy-cache" files for this type's sources are deleted only after
                    // every legacy file of the type has been removed.
                    if (legacyBatches.isNotEmpty()) {
                        for (source in sourcesFor(type)) {
                            File(auditDir, source.id + ".legacy-cache").delete()
                        }
                    }

                    // A parse failure is recorded only after this type's merge and clean-up have
                    // finished.
                    if (!allParsed) {
                        anyUnparsed = true
                    }
                }

                if (anyUnparsed) {
                    throw IllegalStateException("One or more legacy audit files could not be consolidated safely")
                }
                migrationFailed.value = false
                true
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                migrationFailed.value = true
                false
            }
        }
    }
}
