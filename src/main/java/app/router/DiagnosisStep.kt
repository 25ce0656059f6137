/*
 * Runs one of two DeepDiagnosisService staleness checks against a fixed scope, start time and
 * deadline; kind 0 selects guard and any other kind selects validateOpening.
 */
package app.router

private class DiagnosisStep(
    private val kind: Int,
    private val service: DeepDiagnosisService,
    private val context: OperationScope,
    private val startTime: Long,
    private val deadline: Long
) : () -> Unit {
    override fun invoke() {
        if (kind != 0) {
            DeepDiagnosisService.validateOpening(service, context, startTime, deadline)
        } else {
            DeepDiagnosisService.guard(service, context, startTime, deadline)
        }
    }
}
