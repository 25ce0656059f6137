/*
 * One user group: its name, optional id, auth type and attribute strings, plus the raw fields.
 */
package app.network2

data class UserGroup(
    val id: String?,
    val name: String,
    val innerAuthTypes: String?,
    val outerAuthTypes: String?,
    val attributes: String?,
    val raw: Map<String, String>,
)
