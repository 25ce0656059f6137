package app.network2

/**
 * Matches strings that start with [prefix] and are exactly [lengthOffset] characters longer than it.
 * [mode] does not affect the result.
 */
class PrefixLengthPredicate(
    val prefix: String,
    val lengthOffset: Int,
    val mode: Int
) : (String) -> Boolean {
    /**
     * The length must match exactly. With prefix "ab" and offset 3, "abxyz" matches but "abxy"
     * does not.
     */
    override fun invoke(address: String): Boolean =
        address.startsWith(prefix) && address.length == prefix.length + lengthOffset
}
