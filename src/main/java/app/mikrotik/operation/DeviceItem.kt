/*
 * Stages a journalled router mutation passes through, from validation to a confirmed, failed or
 * unknown outcome.
 */
package app.mikrotik.operation

/**
 * Stage of a journalled router mutation: checked and about to be sent, sent, confirmed by a
 * read-back, failed without reaching the router, or of unknown outcome (the command may or may not
 * have been applied, so it needs reconciling).
 */
enum class DeviceItem {
    VALIDATED,
    SUBMITTED,
    CONFIRMED,
    FAILED,
    UNKNOWN,
}
