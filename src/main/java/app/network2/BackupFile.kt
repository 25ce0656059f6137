package app.network2

/**
 * A single backup file item, with its raw fields preserved.
 */
data class BackupFile(
    val name: String,
    val size: String?,
    val creationDate: String?,
    val type: String?,
    val raw: Map<String, String>
)
