/*
 * Loads a picked receipt image, checks it and hands it to an AnalysisScope. load() resolves a
 * display name, retries normalizeReceiptImage on the IO dispatcher, then writes bytes, MIME type
 * and status into the scope only while canSubmit() holds.
 */
package app.subscription2

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private class ReceiptFileLoader(
    private val inputContext: Context,
    private val inputUri: Uri,
    private val viewModel: AnalysisScope,
) {
    suspend fun load() {
            val resolver = inputContext.contentResolver
            val fallbackName = inputUri.lastPathSegment ?: "receipt.jpg"
            // A null cursor, an empty cursor or a null column falls back to the last path segment,
            // then to receipt.jpg.
            val name = resolver.query(inputUri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) else null
            } ?: fallbackName
            var receipt: NormalizedReceipt? = null
            var failure: Exception? = null
            // Up to four attempts, waiting a little longer after each failure.
            repeat(4) { attempt ->
                if (receipt == null) {
                    try {
                        receipt = kotlinx.coroutines.withContext(Dispatchers.IO) {
                            normalizeReceiptImage(inputContext, inputUri, name)
                        }
                    } catch (exception: kotlin.coroutines.cancellation.CancellationException) {
                        // Rethrown so that cancellation stops the loop instead of counting as a
                        // failed attempt.
                        throw exception
                    } catch (exception: Exception) {
                        failure = exception
                        if (attempt < 3) {
                            // Waits 250, 500 and 750 ms after the first three failures; the fourth
                            // failure ends the loop with no wait.
                            delay(250L * (attempt + 1))
                        }
                    }
                }
            }
            val loaded = receipt
            if (loaded != null) {
                val fileName = loaded.name
                val bytes = loaded.bytes
                val contentType = loaded.contentType
                if (viewModel.canSubmit()) {
                    // Accepts 1 to 5,242,880 bytes; an empty or larger image only sets
                    // INVALID_RECEIPT and does not start the payment request.
                    if (bytes.isEmpty() || bytes.size > 5 * 1024 * 1024) {
                        viewModel.mutableState.value = viewModel.mutableState.value.copy(receiptStatusKey = "INVALID_RECEIPT")
                    } else {
                        viewModel.imageData = bytes
                        // Any type other than image/png is sent as image/jpeg.
                        viewModel.mimeType = if (contentType == "image/png") "image/png" else "image/jpeg"
                        viewModel.mutableState.value = viewModel.mutableState.value.copy(
                            receiptFileName = fileName,
                            receiptStatusKey = null,
                        )
                        viewModel.startPaymentRequest()
                    }
                }
            } else if (viewModel.canSubmit()) {
                // After four failures the stored image is cleared, and the payment request still
                // starts.
                viewModel.imageData = null
                viewModel.mutableState.value = viewModel.mutableState.value.copy(
                    receiptFileName = null,
                    receiptStatusKey = "INVALID_RECEIPT",
                )
                viewModel.startPaymentRequest()
            }
    }
}
