package app.network2

/**
 * Outcome of a router backup save or load: the text shown to the user, the name of the file made
 * (null for a restore or a failure) and whether it worked.
 */
data class BackupResult(
    val message: String,
    val fileName: String?,
    val success: Boolean
)
