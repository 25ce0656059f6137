/*
 * Three weights, declared ISSUE first and INFO last, so ordinals run 0 to 2.
 */
package app.router

/** Weight of a general diagnosis finding. */
enum class FindingSeverity {
    ISSUE,
    WARNING,
    INFO,
}
