package diagnostics

/**
 * Findings and missing evidence default to empty, so a result may carry only its outcome.
 */
data class DeepRuleResult(
    val rule: DeepRuleSpec,
    val outcome: NotificationSettingsState,
    val findings: List<Finding> = emptyList(),
    val missingEvidence: Set<String> = emptySet(),
)
