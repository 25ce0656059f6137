/*
 * Text-change callback that forwards the entered text to one view-model setter chosen by an
 * integer kind. Kinds 0, 1, 3 and 4 all share setHost, and any kind outside 0 to 9, negatives
 * included, falls through to setPingSize.
 */
package ui.networktools

import kotlinx.coroutines.flow.update

class ToolFieldUpdater(
    private val viewModel: NetworkToolsViewModel2,
    private val kind: Int
) : (String) -> Unit {
    // kind selects which state field receives the entered text
    override fun invoke(value: String) {
        when (kind) {
            0, 1, 3, 4 -> viewModel.setHost(value)
            2 -> viewModel.setTracerouteTimeout(value)
            5 -> viewModel.setBwTestAddress(value)
            6 -> viewModel.setBwTestUser(value)
            7 -> viewModel.setBwTestPassword(value)
            8 -> viewModel.setBwTestDuration(value)
            9 -> viewModel.setPingCount(value)
            else -> viewModel.setPingSize(value)
        }
    }
}
