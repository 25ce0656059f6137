/*
 * Pins down canSubmit on SubscriptionUiState: the test starts from one state that may submit and
 * changes a single field at a time with copy. Submitting is refused without a receipt, with a plan
 * or method missing from the loaded data, while a submit is running, or while the latest request
 * is pending. The one exception is a frozen draft that resumes that same request.
 */
package app.subscription2

import app.subscription.PaymentMethodDto
import app.subscription.PlanDto
import app.subscription.PlansData
import app.subscription.SubscriptionRequestDto
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** When the subscription screen lets a payment request go out. */
class SubscriptionUiStateTest {
    private val data = PlansData(plans = listOf(PlanDto("m1", 30, 25.0)), paymentMethods = listOf(PaymentMethodDto("internal_transfer")))
    /**
     * The selections match the only plan and method in data, and a receipt is named, so each case
     * below differs from this state in one field.
     */
    private val ready = SubscriptionUiState(data = data, selectedPlanCode = "m1", selectedMethod = "internal_transfer", receiptName = "r.png")
    /**
     * Only the status and the upload flag vary. The id req-1 is what resumableRequestId is checked
     * against.
     */
    private fun request(status: String, uploaded: Boolean = true) =
        SubscriptionRequestDto("req-1", "m1", 25.0, "SAR", "internal_transfer", "TX", uploaded, status, null, "2026-01-01")

    @Test
    fun aRequestNeedsAReceiptAKnownSelectionAndNoPendingRequest() {
        assertTrue(ready.canSubmit)
        assertFalse(ready.copy(receiptName = null).canSubmit)
        // y1 and cash are absent from data, so the selection counts as unknown.
        assertFalse(ready.copy(selectedPlanCode = "y1").canSubmit)
        assertFalse(ready.copy(selectedMethod = "cash").canSubmit)
        assertFalse(ready.copy(submitting = true).canSubmit)
        // A pending request blocks a new one; a decided one does not.
        assertFalse(ready.copy(latestRequest = request("pending")).canSubmit)
        assertTrue(ready.copy(latestRequest = request("rejected")).canSubmit)
        // A frozen draft may resume its own pending request while its receipt is not uploaded.
        assertTrue(ready.copy(latestRequest = request("pending", uploaded = false), draftFrozen = true, resumableRequestId = "req-1").canSubmit)
        assertFalse(ready.copy(latestRequest = request("pending", uploaded = false), draftFrozen = true, resumableRequestId = "req-2").canSubmit)
    }
}
