/*
 * Holds an image's name, raw bytes and MIME type, which defaults to JPEG.
 */
package app.support

data class NormalizedSupportImage(
    val name: String,
    val bytes: ByteArray,
    val contentType: String = "image/jpeg",
)
