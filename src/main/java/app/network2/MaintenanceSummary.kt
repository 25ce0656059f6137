package app.network2

/**
 * The User Manager database as the router reports it: path, size and use of the database and its
 * log, the last rebuild, save and load, and the free flash space, already formatted for display.
 * raw keeps the database row and the system resource row (keys prefixed "system.").
 */
data class MaintenanceSummary(
    val databasePath: String?,
    val databaseSize: String?,
    val databaseInUse: String?,
    val logSize: String?,
    val logInUse: String?,
    val lastRebuild: String?,
    val lastSave: String?,
    val lastLoad: String?,
    val flashFree: String?,
    val raw: Map<String, String>,
)
