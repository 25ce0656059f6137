/*
 * Holds a router entry's parsed fields alongside the unparsed raw key-value map they come from.
 */
package app.network2

data class UserManagerRouter(
    val id: String?,
    val name: String,
    val ipAddress: String?,
    val sharedSecret: String?,
    val coaPort: String?,
    val disabled: Boolean,
    val log: String?,
    val realm: String?,
    val raw: Map<String, String?>
)
