package diagnostics

/** Weight of a deep finding, lowest first: a note, one that needs review, a likely impact. */
enum class Severity {
    INFO,
    NOTICE,
    WARNING,
}
