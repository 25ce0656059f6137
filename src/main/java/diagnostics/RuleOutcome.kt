package diagnostics

/** What a deep rule concluded: a matched observation, none, not applicable, or not enough evidence. */
enum class RuleOutcome {
    MATCHED,
    UNMATCHED,
    UNSUPPORTED,
    INDETERMINATE,
}
