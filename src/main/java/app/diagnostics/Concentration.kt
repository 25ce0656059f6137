/*
 * Declaration order runs LOW to DOMINANT, so comparing by ordinal also ranks UNKNOWN above
 * DOMINANT.
 */
package app.diagnostics

/**
 * How much of the traffic in a load window the busiest consumer takes, from LOW to DOMINANT;
 * UNKNOWN when no share could be worked out.
 */
enum class Concentration {
    LOW,
    MEDIUM,
    HIGH,
    DOMINANT,
    UNKNOWN,
}
