package app.reports

import androidx.compose.runtime.State

internal class TextChangeHandler(
    private val viewModel: UsageReportViewModel,
    private val uiState: State<UiState>,
    private val kind: Int
) : (String) -> Unit {

    /**
     * Kind 0 replaces the service and keeps the period; any other kind keeps the service and
     * replaces the period.
     */
    override fun invoke(inputText: String) {
        when (kind) {
            0 -> viewModel.setPeriod(inputText, uiState.value.period)
            else -> viewModel.setPeriod(uiState.value.service, inputText)
        }
    }
}
