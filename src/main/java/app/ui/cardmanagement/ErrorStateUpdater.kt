/*
 * A function object that writes a failure into the card-management UI state. The variant picks
 * which warning field receives the error message, with a localized string used when the message is
 * null.
 */
package app.ui.cardmanagement

import com.galnemex.mikrotik.R

internal class ErrorStateUpdater(
    private val error: Throwable,
    private val owner: CardManagementViewModel,
    private val variant: Int
) : (CardManagementUiState) -> CardManagementUiState {
    override fun invoke(state: CardManagementUiState): CardManagementUiState {
        // Variant 0 also clears isSchedulerBusy, and the scheduler refresh passes that variant;
        // any other variant leaves the busy flag as it was.
        return when (variant) {
            0 -> state.copy(
                isSchedulerBusy = false,
                deletionHistoryWarning = error.message
                    ?: owner.context.getString(R.string.card_management_error_load_scheduler)
            )

            else -> state.copy(
                cardHistoryWarning = error.message
                    ?: owner.context.getString(R.string.usage_reports_load_failed)
            )
        }
    }
}
