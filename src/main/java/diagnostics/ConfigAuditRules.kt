package diagnostics

/** Helpers of the deep rules that audit configuration rows. */
internal object ConfigAuditRules {
    /** Whether [entry] is in scope: a row that is not disabled. */
    fun appliesTo(entry: Map<*, *>): Boolean = (entry["disabled"] as String?)?.trim()?.lowercase() !in setOf("true", "yes")

    /** The text of [key] in [entry]; a missing field throws ServiceException. */
    fun field(key: String, entry: Map<*, *>): String = entry[key] as String? ?: throw ServiceException()

    /**
     * Adds a finding of [spec] for [entry] to [issues] and passes it to [noticeSink] or, when it is
     * a WARNING, to [warningSink]. The row's id and [location] (its name when not given) say where
     * it was read.
     */
    fun addIssue(
        issues: ArrayList<Any?>,
        spec: DeepRuleSpec,
        noticeSink: FindingSink,
        warningSink: FindingSink,
        entry: Map<*, *>,
        title: String,
        impact: String,
        evidence: String,
        solution: String,
        location: String? = null,
        severity: Severity? = null,
    ) {
        val id = entry[".id"] as String?
        val finding = DeepFinding(
            rule = spec,
            severity = severity ?: Severity.WARNING,
            title = title,
            cause = evidence,
            impact = impact,
            remediation = listOf(solution),
            solution = solution,
            newDataRequired = spec.requirements.joinToString(", "),
            evidence = id?.let { it to (location ?: entry["name"] as String? ?: "") },
        )
        issues.add(finding)
        if (finding.severity == Severity.WARNING) warningSink.accept(finding) else noticeSink.accept(finding)
    }
}
