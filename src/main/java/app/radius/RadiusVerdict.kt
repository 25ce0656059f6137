/*
 * Lists the conclusions a RADIUS login check draws from its configuration and one counter window.
 */
package app.radius

/** What the RADIUS login diagnosis found, from its configuration and the counters of one window. */
enum class RadiusVerdict {
    CONFIGURATION_MISSING,
    HOTSPOT_NOT_LINKED,
    ACCEPT_OBSERVED,
    REJECT_OBSERVED,
    TIMEOUT_OBSERVED,
    NO_ATTEMPT_OBSERVED,
    MIXED_ACTIVITY,
    INCONCLUSIVE,
}
