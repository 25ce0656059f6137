package app.subscription2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.subscription.PaymentDraft
import app.subscription.ReceiptRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SubscriptionViewModel(private val repository: ReceiptRepository) : ViewModel() {
    private val mutableState = MutableStateFlow(SubscriptionUiState())
    val state = mutableState.asStateFlow()

    private var verifyJob: Job? = null
    private var paymentJob: Job? = null
    private var verifyAttemptCounter = 0
    private var paymentAttemptCounter = 0

    private var requestCode: String? = null
    private var autoStartPayment = false
    private var planId = 0
    private var imageData: ByteArray? = null
    private var mimeType = "image/jpeg"
    private var pollJob: Job? = null

    init {
        loadLatestRequest(refresh = false)
        viewModelScope.launch { pollLatestRequest() }
    }

    val canStartPayment: Boolean
        get() = !mutableState.value.paymentInProgress && !mutableState.value.verificationLoading && !mutableState.value.verificationDone &&
            mutableState.value.latestRequest?.status != "pending"

    fun verifyInvoice() {
        if (mutableState.value.paymentInProgress) {
            return
        }
        val requestCodeSnapshot = requestCode
        val planIdSnapshot = planId
        // Bumping the counter first makes results from any earlier verification attempt fail
        // matchesRequest and get dropped.
        val attemptSnapshot = ++verifyAttemptCounter
        // With autoStartPayment set and nothing verified yet, a payment is submitted first so the
        // verification below can wait for it.
        if (autoStartPayment && !mutableState.value.verificationDone) {
            verifyPayment()
        }
        // Taken after verifyPayment, so it holds the payment job just started, not the one before
        // it.
        val paymentJobSnapshot = paymentJob
        verifyJob?.cancel()
        mutableState.value = mutableState.value.copy(verificationLoading = true)
        verifyJob = viewModelScope.launch {
            // Verification waits for that payment to finish, so it never races a submission for
            // the same request.
            paymentJobSnapshot?.join()
            repository.verifyCode(requestCode = requestCodeSnapshot, planId = planIdSnapshot).collect { step ->
                if (!matchesRequest(requestCodeSnapshot, planIdSnapshot, attemptSnapshot)) {
                    return@collect
                }
                mutableState.update {
                    it.copy(
                        verificationLoading = step is VerifyTtlStep.Checking || step is VerifyTtlStep.WaitingForTtl,
                        verification = if (
                            step is VerifyTtlStep.Checking ||
                                step is VerifyTtlStep.WaitingForTtl ||
                                step is VerifyTtlStep.Success
                        ) (step as? VerifyTtlStep.Success)?.result else null,
                        error = (step as? VerifyTtlStep.Failure)?.message,
                        errorKind = (step as? VerifyTtlStep.Failure)?.messageKind,
                        verificationDone = it.verificationDone || step is VerifyTtlStep.Success,
                    )
                }
            }
        }
    }

    fun verifyPayment() {
        // Without a request code nothing is submitted and paymentJob is left as it was.
        val requestCodeSnapshot = requestCode ?: return
        val planIdSnapshot = planId
        // Only the newest payment attempt may write state; steps from older flows are ignored
        // below.
        val attemptSnapshot = ++paymentAttemptCounter
        val draft = PaymentDraft(
            planId = mutableState.value.selectedPlanId,
            paymentMethodId = mutableState.value.transferReference,
            customerMobileNumber = mutableState.value.customerMobileNumber,
            customerFullName = mutableState.value.customerFullName,
            imageData = imageData,
            mimeType = mimeType,
        )
        val previousPaymentJob = paymentJob
        paymentJob = viewModelScope.launch {
            // The previous submission is cancelled and fully stopped before the new one starts, so
            // two payment flows never update state together.
            previousPaymentJob?.cancelAndJoin()
            repository.createSubscriptionPayment(requestCodeSnapshot, planIdSnapshot, draft).collect { step ->
                if (attemptSnapshot != paymentAttemptCounter || requestCode != requestCodeSnapshot || planId != planIdSnapshot) {
                    return@collect
                }
                mutableState.update {
                    it.copy(
                        paymentInProgress = step is PaymentStep.Submitting || step is PaymentStep.WaitingForStatus,
                        paymentResult = (step as? PaymentStep.Success)?.result,
                        latestRequest = when (step) {
                            is PaymentStep.WaitingForStatus -> it.latestRequest?.copy(status = step.status)
                            is PaymentStep.Success -> it.latestRequest?.copy(status = step.result.status)
                            else -> it.latestRequest
                        },
                        error = (step as? PaymentStep.Failure)?.message,
                        errorKind = (step as? PaymentStep.Failure)?.messageKind,
                        verificationDone = it.verificationDone || step is PaymentStep.Success,
                    )
                }
            }
        }
    }

    fun setSelectedPlan(code: String) {
        // Changes are ignored while a payment or verification runs, after verification has
        // succeeded, or while the latest request is "pending".
        if (!canStartPayment) {
            return
        }
        mutableState.value = mutableState.value.copy(
            selectedPlanId = code,
            paymentResult = null,
        )
        verifyPayment()
    }

    fun setTransferMethod(code: String) {
        if (!canStartPayment) {
            return
        }
        mutableState.value = mutableState.value.copy(
            transferReference = code,
            paymentResult = null,
        )
        verifyPayment()
    }

    fun loadLatestRequest(refresh: Boolean) {
        viewModelScope.launch {
            // A failed load is silently skipped and the current latestRequest is kept.
            val latest = repository.getLatestSubscriptionRequest(refresh).getOrNull() ?: return@launch
            mutableState.update { it.copy(latestRequest = latest) }
        }
    }

    /**
     * Runs for the life of viewModelScope and only makes a network call while a request code is
     * set and the latest request is "pending".
     */
    private suspend fun pollLatestRequest() {
        while (true) {
            val code = requestCode
            val pending = mutableState.value.latestRequest
            if (code != null && pending != null && pending.status == "pending") {
                val latest = repository.getSubscriptionRequest(code, pending.id).getOrNull()
                if (latest != null) {
                    mutableState.update { current ->
                        if (current.latestRequest?.id != latest.id) {
                            return@update current
                        }
                        current.copy(latestRequest = latest)
                    }
                }
            }
            // Polls every 4 seconds whether or not the last fetch succeeded.
            delay(4_000)
        }
    }

    // True only while the given request, plan and verification attempt are still the current ones.
    private fun matchesRequest(requestCode: String?, planId: Int, attempt: Int): Boolean =
        this.requestCode == requestCode && this.planId == planId && verifyAttemptCounter == attempt
}
