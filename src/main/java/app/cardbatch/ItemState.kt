package app.cardbatch

/**
 * Where one card of a batch stands: sent to the router, created there, read back and confirmed,
 * failed, or of unknown outcome (sent, but the result was never seen).
 */
enum class ItemState { SUBMITTED, CREATED, CONFIRMED, FAILED, UNKNOWN }
