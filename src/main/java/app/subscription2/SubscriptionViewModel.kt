package app.subscription2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.subscription.ErrorResult
import app.subscription.ReceiptRepository
import app.subscription.Success
import app.subscription.SubscriptionRequestDto
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The subscription route: the plans and payment methods on offer, the selection, the transfer
 * reference and receipt, and the payment request sent with them. The request is paid by transfer
 * and reviewed by the server; nothing here changes the plan of the account.
 */
class SubscriptionViewModel(internal val repository: ReceiptRepository) : ViewModel() {
    internal val mutableState = MutableStateFlow(SubscriptionUiState())
    val state = mutableState.asStateFlow()

    internal var imageData: ByteArray? = null
    internal var mimeType = "image/jpeg"
    // The payment request being sent (HotspotActionInvoker action 18 starts it too).
    internal var pollJob: Job? = null
    // The reload that restartVerification starts, and the poll of the latest request.
    internal var paymentJob: Job? = null
    internal var verifyJob: Job? = null

    // A reset for another plan (MultiPurposeSuspendLambda kind 5) bumps attemptCounter, so a reload
    // of an earlier attempt leaves the state alone; the plan, the frozen flag and the latest
    // request it sets are applied by restartVerification.
    internal var attemptCounter = 0
    internal var selectedPlanCode: String? = null
    internal var draftFrozen = false
    internal var latestRequest: SubscriptionRequestDto? = null

    init {
        loadPlans(forceRefresh = false)
        loadLatestRequest(refresh = false)
        verifyJob = viewModelScope.launch { pollLatestRequest() }
    }

    /**
     * Loads the plans and the latest request again for [selectedPlanCode] and restarts the poll;
     * the reset state is filled in only while no newer reset came.
     */
    fun restartVerification() {
        val attempt = attemptCounter
        val plan = selectedPlanCode
        paymentJob?.cancel()
        verifyJob?.cancel()
        paymentJob = viewModelScope.launch {
            val data = repository.refresh(false)
            val latest = latestRequest ?: runCatching { repository.fetchPendingReceipts() }.getOrNull()?.firstOrNull()
            if (attempt != attemptCounter) return@launch
            latestRequest = latest
            mutableState.update {
                it.copy(
                    data = data ?: it.data,
                    selectedPlanCode = plan ?: (data ?: it.data)?.plans?.firstOrNull()?.code,
                    selectedMethod = (data ?: it.data)?.paymentMethods?.firstOrNull()?.code,
                    latestRequest = latest,
                    draftFrozen = draftFrozen,
                )
            }
        }
        verifyJob = viewModelScope.launch { pollLatestRequest() }
    }

    fun loadPlans(forceRefresh: Boolean) {
        mutableState.update { it.copy(loading = true, errorMessage = null) }
        viewModelScope.launch {
            // refresh falls back to the plans loaded before (or the built-in ones) when the server
            // cannot be reached, so data is only null when there is nothing at all to show.
            val data = repository.refresh(forceRefresh)
            mutableState.update { current ->
                current.copy(
                    loading = false,
                    data = data,
                    selectedPlanCode = current.selectedPlanCode ?: data?.plans?.firstOrNull()?.code,
                    selectedMethod = current.selectedMethod ?: data?.paymentMethods?.firstOrNull()?.code,
                )
            }
        }
    }

    fun setSelectedPlan(code: String) {
        // The selection is kept while a request is sent or reviewed.
        if (mutableState.value.submitting || mutableState.value.isRequestPending) {
            return
        }
        mutableState.update { it.copy(selectedPlanCode = code, submitMessage = null, errorMessage = null) }
    }

    fun setTransferMethod(code: String) {
        if (mutableState.value.submitting || mutableState.value.isRequestPending) {
            return
        }
        mutableState.update { it.copy(selectedMethod = code, submitMessage = null, errorMessage = null) }
    }

    fun setReference(reference: String) {
        mutableState.update { it.copy(transferReference = reference.take(200), errorMessage = null) }
    }

    /** The receipt image picked by the user, or null to drop it. */
    fun setReceipt(name: String?, bytes: ByteArray?, contentType: String?) {
        imageData = bytes
        mimeType = contentType ?: "image/jpeg"
        mutableState.update { it.copy(receiptName = if (bytes != null) name ?: "receipt.jpg" else null, errorMessage = null) }
    }

    /** Sends the payment request with its receipt; the answer is the request as the server holds it. */
    fun submitRequest() {
        val current = mutableState.value
        val receipt = imageData
        if (!current.canSubmit || receipt == null) {
            return
        }
        val plan = current.selectedPlanCode ?: return
        val method = current.selectedMethod ?: return
        mutableState.update { it.copy(submitting = true, errorMessage = null, submitMessage = null) }
        pollJob?.cancel()
        pollJob = viewModelScope.launch { sendRequest(plan, method, current.transferReference, receipt, mimeType) }
    }

    /** Sends the payment request with its receipt and shows the server's answer. */
    internal suspend fun sendRequest(plan: String, method: String, reference: String, receipt: ByteArray, contentType: String) {
        val result = repository.requestPurchase(plan, method, reference, receipt, contentType, null)
        mutableState.update {
            when (result) {
                is Success -> it.copy(submitting = false, latestRequest = result.request, submitMessage = result.request.status)
                is ErrorResult -> it.copy(submitting = false, errorMessage = result.message)
                else -> it.copy(submitting = false)
            }
        }
    }

    /**
     * The signed-in account changed (androidx.room.g1_2 kind 9 collects it): the request shown was
     * the previous account's, so it is dropped and the plans and the latest request are read again.
     */
    fun onSubscriptionUpdate(accountId: Any?) {
        mutableState.update { it.copy(latestRequest = null) }
        loadPlans(forceRefresh = false)
        loadLatestRequest(refresh = true)
    }

    fun loadLatestRequest(refresh: Boolean) {
        viewModelScope.launch {
            // A failed load is silently skipped and the current latestRequest is kept.
            val latest = runCatching { repository.fetchPendingReceipts() }.getOrNull()?.firstOrNull() ?: return@launch
            mutableState.update { it.copy(latestRequest = latest) }
        }
    }

    /**
     * Runs for the life of viewModelScope and only makes a network call while the latest request
     * is "pending" (fetchPendingReceipts reads the account's requests, newest first).
     */
    private suspend fun pollLatestRequest() {
        while (true) {
            val pending = mutableState.value.latestRequest
            if (pending != null && pending.status == "pending") {
                val latest = runCatching { repository.fetchPendingReceipts() }.getOrNull()
                if (latest != null) {
                    mutableState.update { current ->
                        if (current.latestRequest?.requestId != pending.requestId) {
                            return@update current
                        }
                        // The account's requests come newest first; the one shown is replaced by its
                        // current state.
                        current.copy(latestRequest = latest.firstOrNull { it.requestId == pending.requestId } ?: pending)
                    }
                }
            }
            // Polls every 4 seconds whether or not the last fetch succeeded.
            delay(4_000)
        }
    }
}
