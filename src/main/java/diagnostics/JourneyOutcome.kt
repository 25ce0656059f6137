/*
 * Names the five ways a diagnosis journey can end, UNKNOWN included.
 */
package diagnostics

/** How a diagnosis journey ended, as its listener records it. */
enum class JourneyOutcome {
    COMPLETED,
    USER_EXIT,
    PARTIAL_EVIDENCE,
    INCONCLUSIVE_EVIDENCE,
    UNKNOWN,
}
