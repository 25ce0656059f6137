/*
 * Runs BitmapDecodeTask on the byte array under a background dispatcher and stores its result,
 * possibly null, as the producer scope's value.
 */
package app.fendevia

import androidx.compose.runtime.ProduceStateScope
import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class ImageBytesDecoder(
    private val mode: Int,
    private val producerScope: ProduceStateScope<ImageBitmap?>,
    private val bytes: ByteArray,
) {
    suspend fun decode() {
        // A mode of 0 picks Dispatchers.Default, and every other mode picks Dispatchers.IO.
        val dispatcher = if (mode == 0) Dispatchers.Default else Dispatchers.IO
        val bitmap = withContext(dispatcher, BitmapDecodeTask(bytes, null, mode) as suspend CoroutineScope.() -> ImageBitmap?)
        producerScope.value = bitmap
    }
}
