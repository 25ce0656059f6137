/*
 * Three colour levels for a probe row; ordinals follow declaration order, GOOD first.
 */
package ui.diagnostics

/** How one probe row is coloured: passed, blamed, or left with its own status label. */
enum class ProbeLevel {
    GOOD,
    ISSUE,
    NEUTRAL,
}
