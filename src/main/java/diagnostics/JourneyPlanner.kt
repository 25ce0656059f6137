package diagnostics

/**
 * Holds no state; the lock only serialises calls.
 */
class JourneyPlanner {
    // No snapshot is produced.
    @Synchronized
    fun rememberSnapshot(journey: ImportExportViewModel, context: MasterContext?, users: DashboardStrings?): AccessPointsUiState? = null
}
