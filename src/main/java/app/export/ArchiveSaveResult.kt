/*
 * Carries the saved archive's Uri plus the phone copy's Uri or error text, when present.
 */
package app.export

import android.net.Uri

data class ArchiveSaveResult(
    val uri: Uri,
    val phoneCopyUri: Uri?,
    val phoneCopyError: String?
)
