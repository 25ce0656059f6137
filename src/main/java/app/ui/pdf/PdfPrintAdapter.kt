/*
 * Feeds a document to the Android print framework: onLayout describes a document-type job named
 * documentName, and onWrite copies a freshly provided stream into the destination through
 * copyStream, mapping the result to the matching callback. The provider is called on every write,
 * since copyStream closes each stream it gets.
 */
package app.ui.pdf

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import java.io.OutputStream
import java.io.InputStream

internal class PdfPrintAdapter(
    private val documentName: String,
    private val inputStreamProvider: () -> InputStream?,
) : PrintDocumentAdapter() {
    override fun onLayout(
        oldAttributes: PrintAttributes?,
        newAttributes: PrintAttributes?,
        cancellationSignal: CancellationSignal?,
        callback: LayoutResultCallback?,
        extras: Bundle?,
    ) {
        if (cancellationSignal?.isCanceled == true) {
            callback?.onLayoutCancelled()
            return
        }
        // No page count is set, so the print framework is not told how many pages the document
        // has.
        val document = PrintDocumentInfo.Builder(documentName)
            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
            .build()
        callback?.onLayoutFinished(document, true)
    }

    override fun onWrite(
        pages: Array<out PageRange>?,
        destination: ParcelFileDescriptor?,
        cancellationSignal: CancellationSignal?,
        callback: WriteResultCallback?,
    ) {
        if (destination == null) {
            callback?.onWriteFailed(null)
            return
        }
        try {
            // AutoCloseOutputStream closes the destination descriptor when copyStream closes this
            // stream, whether the copy succeeds, is cancelled or gets a null input.
            val output = ParcelFileDescriptor.AutoCloseOutputStream(destination)
            // Copies the document into the print output, stopping once the job is cancelled
            when (copyStream(inputStreamProvider(), output) { cancellationSignal?.isCanceled == true }) {
                // Success always reports ALL_PAGES, whatever ranges were requested in pages.
                WriteResult.Success -> callback?.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
                WriteResult.Cancelled -> callback?.onWriteCancelled()
                WriteResult.Failure -> callback?.onWriteFailed(null)
            }
        } catch (error: Exception) {
            // Exceptions thrown by the provider, a read or a write end up here as a failure
            // carrying the exception's message.
            callback?.onWriteFailed(error.message)
        }
    }
}

/** How a copy into the print output ended. */
private enum class WriteResult { Success, Cancelled, Failure }

/**
 * Copies [input] into [output] in 8 KiB chunks, checking [isCancelled] before each chunk; a null
 * input (the document could not be opened) is a failure. Both streams are closed.
 */
private fun copyStream(input: InputStream?, output: OutputStream, isCancelled: () -> Boolean): WriteResult {
    if (input == null) {
        output.close()
        return WriteResult.Failure
    }
    input.use { source ->
        output.use { sink ->
            val buffer = ByteArray(8192)
            while (true) {
                // For a 20,000-byte input this loop runs four passes: reads of 8192, 8192 and 3616
                // bytes, then -1, with a cancellation check before each.
                if (isCancelled()) return WriteResult.Cancelled
                val read = source.read(buffer)
                if (read < 0) break
                sink.write(buffer, 0, read)
            }
        }
    }
    return WriteResult.Success
}
