/*
 * Holds a system user's fields; only name and disabled are non-null.
 */
package app.network2

data class SystemUser(val id: String?, val name: String, val group: String?, val disabled: Boolean, val lastLoggedIn: String?, val comment: String?, val raw: Map<String, String>)
