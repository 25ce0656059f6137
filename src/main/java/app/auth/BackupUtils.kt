/*
 * Small lookups used when matching a remote service to local data.
 */
package app.auth

import app.settings2.SavedRouter

/** Lookups shared by the remote-service login: stored optional fields and the local router a service belongs to. */
object BackupUtils {
    /** A stored optional field: blank means absent, so [fallback] is returned instead. */
    fun decodeField(value: String?, fallback: String?): String? =
        value?.trim()?.takeIf { it.isNotEmpty() } ?: fallback

    /**
     * The saved router a remote service belongs to: by [routerId] when the service names one,
     * otherwise by a label equal to [serviceName]. No match or more than one gives null.
     */
    fun findRouter(routers: List<SavedRouter>, routerId: String?, serviceName: String): SavedRouter? =
        if (routerId != null) {
            // When an id is given, only the id decides, even if a router with a matching label
            // exists. Two routers with the same id give null.
            routers.singleOrNull { it.id == routerId }
        } else {
            // The label match ignores case, so "Office" matches the service "office".
            routers.singleOrNull { it.label.equals(serviceName, ignoreCase = true) }
        }
}
