/*
 * Names the two unified audit files, one per operation kind, built from each constant's label.
 */
package app.settings2

/**
 * The two kinds of card operation, each audited in one unified router file (fileName) whose header
 * names it by label.
 */
enum class OperationType(val label: String) {
    GENERATED("generated"),
    DELETED("deleted");

    /**
     * For example, GENERATED gives galnemex_audit_generated.txt.
     */
    val fileName: String get() = "galnemex_audit_$label.txt"
}
