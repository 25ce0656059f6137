package diagnostics

/** Receives each deep finding as a rule makes it. */
fun interface FindingSink {
    fun accept(finding: DeepFinding)
}
