package ui.accesspoints

/**
 * How a device discovery run ended; [FinishedScanState.outcome] holds it. Only [SUCCESS] means
 * every enabled method ran to its end.
 */
enum class DiscoveryOutcome { SUCCESS, PARTIAL, CANCELLED, TIMED_OUT, FAILED }
