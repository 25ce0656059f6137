/*
 * Decides whether a profile is due for renewal from its expiry flag and its state text.
 */
package app.arrays

/** When a User Manager card's newest profile needs renewing. */
object DurationParser {
    /**
     * Due once the profile has expired, or when it is neither running nor waiting (used up, or the
     * card has no profile at all).
     */
    fun isProfileDue(profileState: String?, isExpired: Boolean?): Boolean {
        if (isExpired == true) return true
        val state = profileState?.trim()?.lowercase() ?: return true
        // For example, " Running " is not due and "used" is due; a null state is always due.
        return !(state.startsWith("running") || state.startsWith("waiting"))
    }
}
