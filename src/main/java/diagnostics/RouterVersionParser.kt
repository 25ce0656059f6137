/*
 * Reads the leading major.minor[.patch] digits after optional whitespace and ignores the rest, so
 * "7.14 (stable)" gives 7.14.0. A major or minor too large for an Int gives null.
 */
package diagnostics

/**
 * The RouterOS version at the start of a version text such as "7.14.3 (stable)" or "6.49.10";
 * a missing patch counts as 0. Null for a blank or unreadable text.
 */
fun parseRouterVersion(value: String?): RouterVersion? {
    val match = Regex("^\\s*(\\d+)\\.(\\d+)(?:\\.(\\d+))?").find(value ?: return null) ?: return null
    val major = match.groupValues[1].toIntOrNull() ?: return null
    val minor = match.groupValues[2].toIntOrNull() ?: return null
    val patch = match.groupValues[3].takeIf { it.isNotEmpty() }?.toIntOrNull() ?: 0
    return RouterVersion(major, minor, patch)
}
