package app.settings2

class RefreshContinuation(
    private val store: AuditFileStore
) {
    suspend fun resume(): Unit {
        // Resumes by running the busy task with both arguments null.
        store.runWithBusy(null, null)
    }
}
