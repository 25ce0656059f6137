/*
 * A StateMarker carrying bytes, with equality and hashing by array content rather than array
 * identity.
 */
package app.network2

data class Ready(
    val bytes: ByteArray,
) : StateMarker {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Ready

        if (!bytes.contentEquals(other.bytes)) return false

        return true
    }

    /**
     * Matches equals: equal contents give equal hashes.
     */
    override fun hashCode(): Int = bytes.contentHashCode()
}
