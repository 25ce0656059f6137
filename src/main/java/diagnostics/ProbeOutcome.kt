/*
 * Fixed set of journey endings: TERMINAL alone is a verdict, and the other three are kinds of
 * inconclusive.
 */
package diagnostics

/**
 * How a diagnosis journey ended: a terminal verdict, inconclusive, inconclusive with partial
 * input, or inconclusive with an unknown result among its inputs.
 */
enum class ProbeOutcome {
    TERMINAL,
    INCONCLUSIVE,
    PARTIAL,
    UNKNOWN,
}
