/*
 * One limitation: its name, optional id, group and profile names, limit strings, plus the raw
 * fields whose values may be null.
 */
package app.network2

data class UserManagerLimitation(
    val name: String,
    val id: String?,
    val groupName: String?,
    val profileName: String?,
    val uploadLimit: String?,
    val downloadLimit: String?,
    val transferLimit: String?,
    val uptimeLimit: String?,
    val rateLimit: String?,
    val raw: Map<String, String?>,
)
