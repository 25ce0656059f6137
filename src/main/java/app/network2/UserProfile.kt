/*
 * Pairs a profile name with an optional id, validity, price, shared users and raw fields.
 */
package app.network2

data class UserProfile(
    val name: String,
    val id: String?,
    val validity: String?,
    val price: String?,
    val sharedUsers: String?,
    val raw: Map<String, Any?>,
)
