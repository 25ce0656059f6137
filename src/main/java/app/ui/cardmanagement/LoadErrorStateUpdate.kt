/*
 * Builds the state for a failed load, picked by variant. Variant 0 handles the scheduler load,
 * clearing autoDeleteStatus and the loading flag. Any other value handles the usage report,
 * clearing it and turning off the expired-profile breakdown. Both set errorMessage to the
 * exception message, falling back to a localized string when it is null.
 */
package app.ui.cardmanagement

import com.galnemex.mikrotik.R

class LoadErrorStateUpdate(
    private val error: Throwable,
    private val viewModel: CardHistoryViewModel,
    private val variant: Int,
) : ValueCallback {

    override fun invoke(p1: Any?): Any =
        when (variant) {
            0 -> {
                (p1 as CardManagementUiState).copy(
                    autoDeleteStatus = null,
                    autoDeleteLoading = false,
                    errorMessage =
                        error.message ?: viewModel.context.getString(R.string.card_management_error_load_scheduler),
                )
            }
            else -> {
                (p1 as CardManagementUiState).copy(
                    usageReport = null,
                    expiredProfileBreakdownEnabled = false,
                    errorMessage = error.message
                        ?: viewModel.context.getString(R.string.usage_reports_load_failed),
                )
            }
        }
}
