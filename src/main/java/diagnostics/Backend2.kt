package diagnostics

/**
 * The subscriber backend a diagnosis reads accounts from (hotspot, PPP, User Manager 6 or 7), or
 * UNKNOWN for router-wide journeys that read no account.
 */
enum class Backend2 {
    HOTSPOT,
    PPP,
    UM6,
    UM7,
    UNKNOWN,
}
