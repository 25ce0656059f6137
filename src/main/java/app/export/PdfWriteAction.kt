/*
 * Wraps a PdfDocument as a function that writes it to a caller-supplied OutputStream; every kind
 * value writes the document the same way.
 */
package app.export

import android.graphics.pdf.PdfDocument
import java.io.OutputStream

class PdfWriteAction(
    private val document: PdfDocument,
    private val kind: Int
) : Function1<OutputStream, Unit> {
    override operator fun invoke(out: OutputStream) {
        when (kind) {
            0 -> document.writeTo(out)
            else -> document.writeTo(out)
        }
    }
}
