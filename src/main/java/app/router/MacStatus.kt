/*
 * Fourteen values, from ACTIVE (ordinal 0) to PARTIAL (ordinal 13), one for each per-device result
 * a check can report.
 */
package app.router

/** What a MAC login check found for one device on the hotspot. */
enum class MacStatus {
    ACTIVE,
    MAC_DISABLED,
    ACCOUNT_DISABLED,
    NO_LOCAL_ACCOUNT,
    SERVER_MISMATCH,
    MAC_MISMATCH,
    DATA_EXHAUSTED,
    SHARED_SESSIONS,
    ADDRESS_MISMATCH,
    DHCP_NETWORK_MISSING,
    STALE_HOST,
    NO_HOST,
    LOG_HISTORY,
    PARTIAL,
}
