/*
 * Caches the plan list and runs the receipt-submission workflow for the signed-in account. It
 * keeps a local payment draft in store so that an interrupted submission can be resumed or matched
 * with the server. refresh serializes plan loads on useMutex. processPendingReceipts,
 * verifyReceipt and requestPurchase share submitMutex, so only one draft operation runs at a time.
 * Draft operations read userId first and check it again after network calls, throwing
 * IllegalStateException if the account changed in between.
 */
package app.subscription

import app.plans.defaultPlans
import app.settings2.RouterStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Repository for subscription plans and payment receipts.
 */
class ReceiptRepository(
    private val api: SubscriptionApiClient,
    internal val settings: RouterStore,
    private val store: AccountTask,
) {
    /**
     * Stays null until the first refresh, then holds the last successful or fallback plan data.
     */
    private val plans = MutableStateFlow<PlansData?>(null)
    private val useMutex = Mutex()
    private val submitMutex = Mutex()

    /**
     * Returns the cached value unless forceRefresh is set or nothing is cached. On ApiError it
     * keeps the previous cache, or stores defaultPlans() when there is none. For example, a first
     * call that fails caches the defaults, so later non-forced calls return them without
     * contacting the server.
     */
    suspend fun refresh(forceRefresh: Boolean): PlansData? {
        return useMutex.withLock {
            val wasValid = plans.value
            if (wasValid != null && !forceRefresh) return@withLock wasValid
            when (val result = withContext(Dispatchers.IO) { api.getPlans() }) {
                is SuccessResult -> {
                    val data = PaymentOptions.withDefaultPaymentMethods(result.data)
                    plans.value = data
                    data
                }
                is ApiError -> {
                    val fallback = if (wasValid == null) defaultPlans() else wasValid
                    plans.value = fallback
                    fallback
                }
            }
        }
    }

    suspend fun fetchPendingReceipts(): List<SubscriptionRequestDto> {
        val accountId = settings.userId.first()
        val token = settings.accessToken.first() ?: return emptyList()
        // The account is compared before and after the call, so the result is rejected with an
        // exception if userId changed during the request, including a change to or from null.
        return withContext(Dispatchers.IO) { api.getSubscriptionRequests(token) }
            .also { check(settings.userId.first() == accountId) { "Account changed" } }
    }

    /**
     * Matches the local draft with the server. Returns null when there is no non-blank account or
     * draft, or when the server request is no longer pending, in which case the draft is cleared.
     * An unsubmitted draft is returned unchanged.
     */
    suspend fun processPendingReceipts(): PaymentDraft? {
        return submitMutex.withLock {
            val accountId = settings.userId.first()
                ?.takeIf { it.isNotBlank() } ?: return@withLock null
            val draft = withContext(Dispatchers.IO) { store.reset(accountId) }
                ?: return@withLock null
            if (!draft.submitted) return@withLock draft
            val token = settings.accessToken.first()
                ?: return@withLock draft
            val requestId = draft.serverId
            // With a known serverId one request is fetched, and an ErrorResult leaves the draft as
            // it is. Without one, the first pending request that matches the draft is used, and
            // any exception from the list call is turned into null.
            val request = if (requestId != null) {
                when (val result = withContext(Dispatchers.IO) { api.getSubscriptionRequest(token, requestId) }) {
                    is Success -> result.request
                    is ErrorResult -> null
                }
            } else {
                runCatching { withContext(Dispatchers.IO) { api.getSubscriptionRequests(token) } }
                    .getOrNull()
                    ?.filter { it.status == "pending" && draft.matchesRequest(it) }
                    ?.firstOrNull()
            }
            check(settings.userId.first() == accountId) { "Account changed" }
            // A request that is resolved or no longer pending ends the local draft.
            if (request != null && draft.matchesRequest(request) && request.status != "pending") {
                withContext(Dispatchers.IO) { store.clear(accountId) }
                return@withLock null
            }
            // A submitted draft that never stored its server id gets linked to the matching
            // pending request and saved.
            if (request != null && draft.matchesRequest(request) && draft.serverId == null) {
                val linked = draft.copy(serverId = request.requestId)
                store.save(linked, accountId)
                return@withLock linked
            }
            return@withLock draft
        }
    }

    /**
     * Returns a stored submitted draft unchanged. Otherwise it saves the given draft, preferring
     * the stored clientId and uploadId so earlier server-side ids are kept. With no non-blank
     * account the input is returned without being saved.
     */
    suspend fun verifyReceipt(draft: PaymentDraft, expectedAccountId: String?): PaymentDraft {
        return submitMutex.withLock {
            val accountId = settings.userId.first()
                ?.takeIf { it.isNotBlank() } ?: return@withLock draft
            if (expectedAccountId != null && expectedAccountId != accountId) {
                throw IllegalStateException("Account changed")
            }
            val stored = withContext(Dispatchers.IO) { store.reset(accountId) }
            if (stored != null && stored.submitted) return@withLock stored
            val merged = draft.copy(
                clientId = stored?.clientId ?: draft.clientId,
                uploadId = stored?.uploadId ?: draft.uploadId,
            )
            store.save(merged, accountId)
            merged
        }
    }

    suspend fun requestPurchase(
        planId: String,
        paymentMethod: String,
        monthsRemaining: String?,
        receiptBytes: ByteArray,
        receiptMimeType: String,
        expectedAccountId: String?,
    ): RequestResult {
        // Fails fast with REQUEST_BUSY instead of waiting. Because this happens before try, the
        // finally unlock runs only after the lock was acquired.
        if (!submitMutex.tryLock()) {
            return ErrorResult("REQUEST_BUSY")
        }
        return try {
            val accountId = settings.userId.first()
                ?.takeIf { it.isNotBlank() } ?: return ErrorResult("LOGIN_REQUIRED")
            if (expectedAccountId != null && expectedAccountId != accountId) {
                throw IllegalStateException("Account changed")
            }
            var draft = withContext(Dispatchers.IO) { store.reset(accountId) }
            val existing = draft
            // A submitted draft may only be resumed with the same selection.
            if (existing != null && existing.submitted) {
                // References are compared after trimming, with null months treated as empty, so a
                // stored "3 " matches "3".
                if (existing.plan != planId ||
                    existing.method != paymentMethod ||
                    existing.reference.trim() != monthsRemaining.orEmpty().trim()
                ) {
                    return ErrorResult("REQUEST_SELECTION_CONFLICT")
                }
            }
            val receiptHash = receiptBytes.sha256Hex()
            val stored = draft
            if (stored != null && stored.submitted) {
                // If the stored draft has neither a hash nor receipt bytes, storedHash is null and
                // the comparison always reports a conflict.
                val storedHash = stored.receiptSha256 ?: stored.receipt?.sha256Hex()
                if (storedHash != receiptHash) {
                    return ErrorResult("REQUEST_SELECTION_CONFLICT")
                }
            }
            // Rewrites the selection but keeps serverId, clientId and uploadId from the stored
            // draft, so the server call can continue an earlier attempt. submitted is reset to
            // false until onRequestCreated sets it again.
            val updated = (draft ?: PaymentDraft(plan = planId, method = paymentMethod)).copy(
                plan = planId,
                method = paymentMethod,
                reference = monthsRemaining.orEmpty(),
                receiptName = draft?.receiptName ?: "receipt.jpg",
                receipt = receiptBytes,
                contentType = receiptMimeType,
                submitted = false,
                receiptSha256 = receiptHash,
            )
            draft = updated
            if (accountId != null) {
                store.save(updated, accountId)
            }
            val sessionToken = settings.accessToken.first()
                ?: return ErrorResult("LOGIN_REQUIRED")
            // The session is validated before submitting. Ok also confirms the account has not
            // changed since the draft was saved.
            when (val status = withContext(Dispatchers.IO) { api.checkSession(sessionToken) }) {
                Ok -> verifyAccount(accountId, settings)
                Unauthorized -> return ErrorResult("LOGIN_REQUIRED")
                is MessageError -> return ErrorResult(status.message)
            }
            // The token is read again after checkSession.
            val token = settings.accessToken.first()
                ?: return ErrorResult("LOGIN_REQUIRED")
            val current = requireNotNull(draft)
            val requestId = current.serverId
            val clientRequestId = current.clientId
            val receiptFileId = current.uploadId
            // Each callback checks the account before saving, so an account switch during the
            // upload throws instead of writing this draft under the new account.
            val ensureAccount: suspend () -> Unit = { verifyAccount(accountId, settings) }
            // Persists each offset the server acknowledges, so a retry after a crash or error
            // resumes the upload instead of sending the receipt again.
            val onReceiptUploaded: suspend (Int) -> Unit = { offset ->
                verifyAccount(accountId, settings)
                val uploaded = requireNotNull(draft).copy(acknowledgedOffset = offset)
                draft = uploaded
                store.save(uploaded, accountId)
            }
            val onRequestCreated: suspend (SubscriptionRequestDto) -> Unit = { createdRequest ->
                verifyAccount(accountId, settings)
                val created = requireNotNull(draft).copy(serverId = createdRequest.requestId, submitted = true)
                draft = created
                store.save(created, accountId)
            }
            val result = withContext(Dispatchers.IO) {
                api.submitReceipt(
                    receiptBytes = receiptBytes,
                    receiptMimeType = receiptMimeType,
                    monthsRemaining = monthsRemaining,
                    ensureAccount = ensureAccount,
                    planId = planId,
                    paymentMethod = paymentMethod,
                    token = token,
                    requestId = requestId,
                    onReceiptUploaded = onReceiptUploaded,
                    receiptFileId = receiptFileId,
                    onRequestCreated = onRequestCreated,
                    clientRequestId = clientRequestId,
                )
            }
            // On Success the draft is cleared. For any other result it stays stored with its ids
            // and offset, so a later call can resume.
            verifyAccount(accountId, settings)
            if (result is Success && accountId != null) {
                withContext(Dispatchers.IO) { store.clear(accountId) }
            }
            result
        } finally {
            submitMutex.unlock()
        }
    }

    /**
     * A null expected id skips the check.
     */
    private suspend fun verifyAccount(expectedAccountId: String?, settings: RouterStore) {
        if (expectedAccountId == null) return
        val current = settings.userId.first()
        check(current == expectedAccountId) { "Account changed" }
    }
}
