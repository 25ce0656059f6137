package diagnostics

/**
 * How a finding differs from the previous deep diagnosis of the same router: new, still present,
 * gone within the rechecked rule's scope, or not verifiable as gone.
 */
enum class FindingChange {
    NEW,
    PERSISTENT,
    RESOLVED,
    LIMITED,
}
