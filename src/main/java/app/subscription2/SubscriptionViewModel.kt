package app.subscription2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.subscription.ErrorResult
import app.subscription.ReceiptRepository
import app.subscription.Success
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
class SubscriptionViewModel(private val repository: ReceiptRepository) : ViewModel() {
    internal val mutableState = MutableStateFlow(SubscriptionUiState())
    val state = mutableState.asStateFlow()

    internal var imageData: ByteArray? = null
    internal var mimeType = "image/jpeg"
    private var submitJob: Job? = null

    init {
        loadPlans(forceRefresh = false)
        loadLatestRequest(refresh = false)
        viewModelScope.launch { pollLatestRequest() }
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
        submitJob?.cancel()
        submitJob = viewModelScope.launch {
            val result = repository.requestPurchase(plan, method, current.transferReference, receipt, mimeType, null)
            mutableState.update {
                when (result) {
                    is Success -> it.copy(submitting = false, latestRequest = result.request, submitMessage = result.request.status)
                    is ErrorResult -> it.copy(submitting = false, errorMessage = result.message)
                    else -> it.copy(submitting = false)
                }
            }
        }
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
