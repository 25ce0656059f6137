/*
 * Holds the subscription screen's state and derives from it whether a request blocks the form and
 * whether submitting is allowed.
 */
package app.subscription2

import app.subscription.PlansData
import app.subscription.SubscriptionRequestDto

data class SubscriptionUiState(
    val loading: Boolean = false,
    val data: PlansData? = null,
    val errorMessage: String? = null,
    val selectedPlanCode: String? = null,
    val selectedMethod: String? = null,
    val transferReference: String = "",
    val receiptName: String? = null,
    val submitting: Boolean = false,
    val latestRequest: SubscriptionRequestDto? = null,
    val submitMessage: String? = null,
    val draftFrozen: Boolean = false,
    val draftLoading: Boolean = false,
    val resumableRequestId: String? = null,
) {
    /**
     * Example: a pending request whose id equals resumableRequestId, with draftFrozen true and no
     * uploaded receipt, is not pending here, so that draft can be resumed.
     */
    val isRequestPending: Boolean
        get() = latestRequest?.let {
            it.status == "pending" &&
                (!draftFrozen || it.receiptUploaded || it.requestId != resumableRequestId)
        } == true

    /**
     * Both the selected plan and method must match codes in the loaded data; with no data it is
     * false.
     */
    val canSubmit: Boolean
        get() = !submitting &&
            !draftLoading &&
            !isRequestPending &&
            receiptName != null &&
            data?.plans.orEmpty().any { it.code == selectedPlanCode } &&
            data?.paymentMethods.orEmpty().any { it.code == selectedMethod }
}
