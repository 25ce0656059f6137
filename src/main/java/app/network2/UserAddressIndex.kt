package app.network2

/**
 * Maps each (username, customer) pair to the user's record id, for the given connection.
 */
data class UserAddressIndex(val connection: Long, val ids: Map<Pair<String, String>, String>)
