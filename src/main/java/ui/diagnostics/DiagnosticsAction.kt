package ui.diagnostics

import diagnostics.DeepFinding

// Kind 0 dismisses the finding; any other kind starts a check for its address.
class DiagnosticsAction(
    private val viewModel: DiagnosticsViewModel,
    private val finding: DeepFinding,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Kind 0 removes the finding by its key. Any other kind starts a check limited to the
            // finding's source address.
            0 -> viewModel.removeFinding(finding.key())

            else -> viewModel.startLogin(setOf(finding.source.address))
        }
    }
}
