/*
 * Wraps a receipt's name and raw bytes with a fixed JPEG content type, hashing and printing the
 * bytes by content.
 */
package app.subscription2

internal class NormalizedReceipt(
    val name: String,
    val bytes: ByteArray,
) {
    /**
     * Not a constructor parameter, so every instance reports the same type.
     */
    val contentType: String = "image/jpeg"

    override fun equals(other: Any?): Boolean = this === other || other is NormalizedReceipt &&
        name == other.name &&
        bytes == other.bytes &&
        contentType == other.contentType

    override fun hashCode(): Int = 31 * (31 * name.hashCode() + bytes.contentHashCode()) + contentType.hashCode()

    override fun toString(): String =
        "NormalizedReceipt(name=$name, bytes=${bytes.contentToString()}, contentType=$contentType)"
}
