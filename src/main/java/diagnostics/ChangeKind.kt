package diagnostics

/** How a finding differs between two deep diagnoses of the same router. */
enum class ChangeKind {
    NEW,
    RESOLVED,
    UNCHANGED,
}
