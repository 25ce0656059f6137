/*
 * Orders user-manager lists by an integer mode: 0 sorts limitations by name, 1 sorts users by
 * total traffic with the largest first, 2 sorts usernames A to Z ignoring case, and any other mode
 * sorts them Z to A.
 */
package app.ui.usermanager

import app.network2.UserManagerLimitation
import app.network2.UserManagerUser
import java.util.Locale

class ItemComparator(private val mode: Int) : Comparator<Any> {
    override fun compare(left: Any, right: Any): Int {
        return when (mode) {
            0 -> compareValues(
                (left as UserManagerLimitation).name,
                (right as UserManagerLimitation).name,
            )
            // A null byte count counts as zero. Right is compared against left, so totals of 10
            // and 30 give a positive result and the 30-byte user sorts first.
            1 -> (((right as UserManagerUser).downloadUsedBytes ?: 0L) + (right.uploadUsedBytes ?: 0L))
                .let { final ->
                    val subject = left as UserManagerUser
                    val value1 = (subject.downloadUsedBytes ?: 0L) + (subject.uploadUsedBytes ?: 0L)
                    compareValues(final, value1)
                }
            2 -> compareValues(
                (left as UserManagerUser).username.lowercase(Locale.ROOT),
                (right as UserManagerUser).username.lowercase(Locale.ROOT),
            )
            else -> compareValues(
                (right as UserManagerUser).username.lowercase(Locale.ROOT),
                (left as UserManagerUser).username.lowercase(Locale.ROOT),
            )
        }
    }
}
