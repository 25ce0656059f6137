/*
 * Helpers for router error checks, list parsing and entry matching.
 */
package app.vpn

internal fun isAlreadyExistsError(e: Throwable): Boolean {
    // A null message is treated as empty, giving false.
    return (e.message ?: "").contains("already", ignoreCase = true)
}

internal fun parseCsvList(s: String?): Set<String> {
    // Example: " a, ,b,a" yields {a, b}.
    return (s ?: "").split(',').map { it.trim() }.filter { it.isNotEmpty() }.toSet()
}

internal fun matchesEntries(actual: Map<String, String>, expected: Map<String, String>): Boolean {
    for ((k, v) in expected) {
        // The .id key is skipped, and extra keys in actual are ignored.
        if (k == ".id") continue
        if (actual[k] != v) return false
    }
    return true
}

internal fun returnRouteMessage(detail: String) =
    "VPN-Manager: Return route $detail"
