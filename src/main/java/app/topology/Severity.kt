/*
 * Declared mildest first, so ordinals rise with importance.
 */
package app.topology

/** How much a topology conflict matters to the user. */
enum class Severity {
    INFO,
    WARNING,
    ERROR,
}
