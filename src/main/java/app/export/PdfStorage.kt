/*
 * Resolves the PDF archive folders and deletes files, reporting how many went.
 */
package app.export

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * Where the card PDFs are kept: the folder CardPdfRenderer writes into (external documents, or
 * internal files when external storage is missing), with one subfolder per destination.
 */
class PdfStorage(private val context: Context) {

    /** The archive root for a blank [mode], otherwise the [mode] subfolder. */
    fun archiveDir(mode: String?): File {
        val baseDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) ?: context.filesDir
        val root = File(baseDir, "generated_pdfs")
        // Example: mode "a4" gives baseDir/generated_pdfs/a4; null, empty or spaces give
        // baseDir/generated_pdfs. No folder is created here.
        return if (mode.isNullOrBlank()) root else File(root, mode)
    }

    /** Deletes the files, returning how many were removed. */
    fun delete(files: Collection<File>): Int = files.count { it.exists() && it.delete() }
}
