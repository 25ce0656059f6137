package app.auth

import java.util.Comparator
import app.settings2.SavedRouter

/**
 * Puts entries whose router id matches [serial] first. [kind] picks the rule:
 * 0 compares saved routers by their "SN_" id, 1 compares cloud candidates by their
 * non-legacy "cloud-relay:" id, any other value compares saved routers by the plain id.
 */
class RouterSerialComparator(
    private val serial: String?,
    private val kind: Int,
) : Comparator<Any> {
    /**
     * Sorting with this puts matches before non-matches, because true compares above false and the
     * arguments are swapped.
     */
    override fun compare(o1: Any, o2: Any): Int {
        val serial = serial
        return when (kind) {
            0 -> {
                // With serial "abc", a router id "SN_ABC" matches; a null id is treated as empty
                // and never matches.
                val s2 = serial != null && ((o2 as SavedRouter).routerId ?: "").equals(
                    "SN_" + serial, ignoreCase = true,
                )
                val s1 = serial != null && ((o1 as SavedRouter).routerId ?: "").equals(
                    "SN_" + serial, ignoreCase = true,
                )
                s2.compareTo(s1)
            }
            1 -> {
                // Ids starting "cloud-relay:legacy:" never match, even when the serial itself
                // starts with "legacy:".
                val s2 = serial != null && ((o2 as CloudCanonicalCandidate).router.routerId ?: "").startsWith("cloud-relay:${serial.uppercase()}", ignoreCase = true) &&
                        o2.router.routerId?.startsWith("cloud-relay:legacy:", ignoreCase = true) == false
                val s1 = serial != null && ((o1 as CloudCanonicalCandidate).router.routerId ?: "").startsWith("cloud-relay:${serial.uppercase()}", ignoreCase = true) &&
                        o1.router.routerId?.startsWith("cloud-relay:legacy:", ignoreCase = true) == false
                s2.compareTo(s1)
            }
            else -> {
                // Here a null serial matches only a null routerId.
                val s2 = (o2 as SavedRouter).routerId.equals(serial, ignoreCase = true)
                val s1 = (o1 as SavedRouter).routerId.equals(serial, ignoreCase = true)
                s2.compareTo(s1)
            }
        }
    }
}
