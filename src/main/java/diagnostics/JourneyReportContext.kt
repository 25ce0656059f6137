/*
 * Holds the access method, backend and a non-negative capture time.
 */
package diagnostics

internal data class JourneyReportContext(
    val accessMethod: AccessMethod,
    val backend: Backend2,
    val capturedAtEpochMs: Long,
) {
    init { require(capturedAtEpochMs >= 0) }
}
