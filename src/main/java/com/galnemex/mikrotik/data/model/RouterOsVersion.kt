/*
 * Parses a free-form RouterOS version string into numeric major, minor and patch parts plus an
 * optional qualifier, then classifies the result. parse trims the input and matches it against one
 * case-insensitive pattern; if nothing matches, every parsed field stays null. family and isKnown
 * depend on major alone.
 */
package com.galnemex.mikrotik.data.model

data class RouterOsVersion(
    val raw: String?,
    val major: Int?,
    val minor: Int?,
    val patch: Int?,
    val qualifier: String?,
) {
    val family: RouterOsFamily
        get() = when {
            major == null -> RouterOsFamily.UNKNOWN
            // Any major of 7 or higher counts as V7, while majors below 6 fall to UNKNOWN.
            major >= 7 -> RouterOsFamily.V7
            major == 6 -> RouterOsFamily.V6
            else -> RouterOsFamily.UNKNOWN
        }

    val isKnown: Boolean
        get() = major != null

    companion object {
        private val VERSION_PATTERN =
            Regex("""(?i)(?:routeros\s*)?v?\s*(\d+)(?:\.(\d+))?(?:\.(\d+))?\s*([^\s].*)?""")

        fun parse(value: String?): RouterOsVersion {
            val raw = value?.trim()?.takeIf { it.isNotEmpty() }
            val match = raw?.let { VERSION_PATTERN.matchEntire(it) }
            return RouterOsVersion(
                raw = raw,
                major = match?.groupValues?.getOrNull(1)?.toIntOrNull(),
                minor = match?.groupValues?.getOrNull(2)?.toIntOrNull(),
                patch = match?.groupValues?.getOrNull(3)?.toIntOrNull(),
                // Qualifier such as "(stable)" is stored without the surrounding parentheses
                qualifier = match?.groupValues?.getOrNull(4)?.trim()
                    ?.removePrefix("(")
                    ?.removeSuffix(")")
                    ?.takeIf { it.isNotBlank() },
            )
        }
    }
}
