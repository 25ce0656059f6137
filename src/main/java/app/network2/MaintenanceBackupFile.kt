/*
 * Immutable record of one named file with optional metadata and a raw map.
 */
package app.network2

data class MaintenanceBackupFile(
    val id: String?,
    val name: String,
    val type: String?,
    val sizeBytes: Long?,
    val sizeLabel: String?,
    val creationTime: String?,
    val raw: Map<*, *>
)
