/*
 * Describes a written PDF: its Uri and display name, plus the phone copy's Uri or error text.
 */
package app.export

import android.net.Uri

data class PdfResult(
    val uri: Uri,
    val displayName: String,
    val phoneCopyUri: Uri?,
    val phoneCopyError: String?
)
