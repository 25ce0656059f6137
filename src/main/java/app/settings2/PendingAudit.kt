package app.settings2

import java.io.File

/**
 * An audited operation that has been reserved but not yet recorded: its intent file stays on disk
 * until AuditFileStore.commit resolves it.
 */
class PendingAudit(
    val kind: AuditSource,
    val router: String,
    val eventId: String,
    val profile: String,
    val intentFile: File,
)
