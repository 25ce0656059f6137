package app.network2

/**
 * Maps each key string to its list of ids for the given connection.
 */
data class UserAddressIndex(val connection: Long, val ids: Map<String, List<String>>)
