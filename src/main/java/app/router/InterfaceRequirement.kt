/*
 * Ten conclusions, with ordinals from 0 (INTERFACE_REQUIRED) to 9 (INCONCLUSIVE); inserting a
 * value earlier shifts every later ordinal, and so the confidence read from it.
 */
package app.router

/**
 * What the rogue DHCP check concluded for the chosen interface. The order is read by the check
 * (its confidence follows the ordinal), so new values go at the end.
 */
enum class InterfaceRequirement {
    INTERFACE_REQUIRED,
    MONITORING_REQUIRED,
    MONITORING_DISABLED,
    MONITORING_INCOMPLETE,
    CLIENT_CONFLICT,
    PASSIVE_CAPTURE_EMPTY,
    ROGUE_CONFIRMED,
    ROGUE_QUARANTINED,
    NO_ROGUE_OBSERVED,
    INCONCLUSIVE,
}
