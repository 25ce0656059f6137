/*
 * Holds one card's user details, usage totals and sessions, and reads further user fields from the
 * raw user row by key.
 */
package app.network2

data class CardDetails(
    val username: String,
    val customer: String?,
    val profileName: String?,
    val isUsed: Boolean,
    val isExpired: Boolean?,
    val firstUse: String?,
    val totalDownloadBytes: Long?,
    val totalUploadBytes: Long?,
    val sessions: ArrayList<CardSession2>,
    val rawUserRow: Map<String, String?>,
    val profileState: String? = null,
    val profileValidity: String? = null,
) {
    // The user row's own fields, as /user-manager/user/print names them.
    val password: String? get() = rawUserRow["password"]
    val group: String? get() = rawUserRow["group"]
    val sharedUsers: String? get() = rawUserRow["shared-users"]
    val comment: String? get() = rawUserRow["comment"]
    val lastSeen: String? get() = rawUserRow["last-seen"]
    /**
     * Only the exact string "true" counts as disabled, so a missing key or any other value gives
     * false.
     */
    val disabled: Boolean get() = rawUserRow["disabled"] == "true"
}
