package app.settings2

class RefreshContinuation(
    private val store: AuditFileStore
) {
    suspend fun resume(): Unit {
        // Resumes by running the store's busy refresh.
        store.refresh()
    }
}
