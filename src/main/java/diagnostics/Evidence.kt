package diagnostics

/**
 * One observation behind a diagnosis: its code and source, the observed value, whether it was read
 * for this request, when, and the fingerprint of the request scope it was read for (so evidence
 * from another router or login is never trusted). nativePath and the field sets name where on the
 * router it was read.
 */
data class Evidence(
    val code: String,
    val source: String,
    val value: String,
    val freshness: CacheFreshness,
    val observedAtEpochMs: Long,
    val requestFingerprint: String,
    val nativePath: String?,
    val nativeFields: Set<String>,
    val additionalNativePaths: Set<String>,
) {
    companion object {
        /** The same evidence marked with another freshness, e.g. STALE when reused from a cache. */
        fun withFreshness(evidence: List<Evidence>, freshness: CacheFreshness): List<Evidence> =
            evidence.map { it.copy(freshness = freshness) }
    }
}
