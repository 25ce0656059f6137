package app.reports

import androidx.compose.runtime.State

internal class TextChangeHandler(
    private val viewModel: UsageReportViewModel,
    private val uiState: State<UiState>,
    private val kind: Int
) : (String) -> Unit {

    /**
     * Kind 0 replaces the start date and keeps the end; any other kind keeps the start and
     * replaces the end.
     */
    override fun invoke(inputText: String) {
        when (kind) {
            0 -> viewModel.setPeriod(inputText, uiState.value.end)
            else -> viewModel.setPeriod(uiState.value.start, inputText)
        }
    }
}
