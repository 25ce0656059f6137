/*
 * Calls the billing server's subscription endpoints over OkHttp with JSON bodies, sharing one
 * client, one Json instance and baseUrl. The blocking fetches throw ApiErrorException carrying the
 * server's error code or a fallback. The suspend methods run their work on Dispatchers.IO through
 * continuation classes that take this client, and submitReceipt hands the whole upload to
 * SubscriptionReceiptSubmitter. Helpers read error bodies, map server codes to the app's codes,
 * pick the language and check an upload session against the request and file the caller expects.
 */
package app.subscription

import app.network.ServerEndpoints
import app.auth.TokenRefreshInterceptor
import app.validation.UrlParser
import app.network.HttpClientFactory
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request

class SubscriptionApiClient(
    tokenStore: TokenRefreshInterceptor,
    private val localeProvider: () -> String?,
) {
    /**
     * Trimming the trailing '/' lets paths be joined as "$baseUrl/..." without a double slash.
     */
    @JvmField internal val baseUrl = UrlParser.parse(ServerEndpoints.url("subscription", "https://auth.netora.example/api/auth/"), false).toString().trimEnd('/')
    /**
     * Replies may carry fields the DTOs lack without failing to decode.
     */
    @JvmField internal val json = Json { ignoreUnknownKeys = true }
    /**
     * newBuilder keeps the factory client's settings and adds the language interceptor, which
     * receives this client; every request in this class uses the result.
     */
    @JvmField internal val httpClient = HttpClientFactory.createClient(tokenStore).newBuilder().addInterceptor(LanguageHeaderInterceptor(this)).build()
    internal val jsonMediaType = "application/json; charset=utf-8".toMediaType()

    /**
     * Blocks the calling thread on execute; getSubscriptionRequest wraps it into a RequestResult.
     */
    fun fetchSubscriptionRequest(token: String, requestId: String): SubscriptionRequestDto {
        val request = Request.Builder()
            .url("$baseUrl/subscription-requests/$requestId")
            .header("Authorization", "Bearer $token")
            .get()
            .build()
        // use closes the response even when the block throws; the body is read once, as empty text
        // when absent.
        httpClient.newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()
            if (!response.isSuccessful) {
                // A failure body without a readable code gives, for example, 'HTTP 404', which
                // mapErrorCode passes through unchanged.
                throw ApiErrorException(parseErrorMessage(text, "HTTP ${response.code}"))
            }
            // A body that does not decode throws, and getSubscriptionRequest reports that through
            // connectionErrorMessage.
            return json.decodeFromString(CreateRequestResponse.serializer(), text).data.request
        }
    }

    /** The plans, payment methods and contacts on offer (GET plans; the body is FetchPlansContinuation). */
    suspend fun getPlans(): ApiResult =
        withContext(Dispatchers.IO, FetchPlansContinuation(this, null) as suspend CoroutineScope.() -> ApiResult)

    /**
     * The account's payment requests, newest first (GET subscription-requests/mine; the body is
     * FetchRequestHistoryContinuation).
     */
    suspend fun getSubscriptionRequests(token: String): List<SubscriptionRequestDto> =
        withContext(Dispatchers.IO, FetchRequestHistoryContinuation(this, token, null) as suspend CoroutineScope.() -> List<SubscriptionRequestDto>)

    /** One payment request, or the error in the app's codes. */
    fun getSubscriptionRequest(token: String, requestId: String): RequestResult = try {
        Success(fetchSubscriptionRequest(token, requestId))
    } catch (error: ApiErrorException) {
        // For example, PENDING_REQUEST_CONFLICT reaches the caller as REQUEST_SELECTION_CONFLICT.
        ErrorResult(mapErrorCode(error.code))
    } catch (error: Exception) {
        // Network and decoding failures give the exception's message, or the localized connection
        // text when it has none.
        ErrorResult(connectionErrorMessage(error))
    }

    /**
     * Whether the billing server takes [token]: 401 or 403 means the sign-in has expired (the body is
     * FetchMySubscriptionRequestsContinuation).
     */
    suspend fun checkSession(token: String): SessionStatus =
        withContext(Dispatchers.IO, FetchMySubscriptionRequestsContinuation(this, token, null) as suspend CoroutineScope.() -> SessionStatus)

    /**
     * Creates the payment request for [planId] and [paymentMethod] (or continues [requestId]) and
     * uploads the receipt in resumable chunks. [clientRequestId] keys the creation so a retry
     * does not open a second request; [receiptFileId] names the upload session.
     */
    suspend fun submitReceipt(
        receiptBytes: ByteArray,
        receiptMimeType: String,
        monthsRemaining: String?,
        ensureAccount: suspend () -> Unit,
        planId: String,
        paymentMethod: String,
        token: String,
        requestId: String?,
        onReceiptUploaded: suspend (Int) -> Unit,
        receiptFileId: String,
        onRequestCreated: suspend (SubscriptionRequestDto) -> Unit,
        clientRequestId: String?,
    ): RequestResult = SubscriptionReceiptSubmitter(
        receiptBytes,
        receiptMimeType,
        monthsRemaining,
        ensureAccount,
        this,
        planId,
        paymentMethod,
        token,
        requestId,
        onRequestCreated,
        receiptFileId,
        onReceiptUploaded,
        clientRequestId,
    ).submit()

    fun fetchReceiptUpload(token: String, requestId: String): ReceiptUploadEnvelope {
        val request = Request.Builder()
            .url("$baseUrl/subscription-requests/$requestId/receipt-upload")
            .header("Authorization", "Bearer $token")
            .get()
            .build()
        httpClient.newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()
            if (!response.isSuccessful) {
                // Unlike fetchSubscriptionRequest, the fallback here is RECEIPT_UPLOAD_FAILED, not
                // the HTTP status.
                throw ApiErrorException(parseErrorMessage(text, "RECEIPT_UPLOAD_FAILED"))
            }
            return json.decodeFromString(ReceiptUploadResponse.serializer(), text).data
        }
    }

    /**
     * Reads error.code from an error body; a body that does not parse, such as an HTML page, or
     * one with no code yields fallback.
     */
    fun parseErrorMessage(text: String, fallback: String): String =
        runCatching { json.decodeFromString(ApiErrorResponse.serializer(), text).error?.code }
            .getOrNull() ?: fallback

    fun currentLanguage(): String {
        val explicit = localeProvider()
        // Only 'ar' and 'en' are taken from the provider; null or any other value falls back to
        // the device language, and a blank one to 'en'.
        if (explicit == "ar" || explicit == "en") return explicit
        return Locale.getDefault().language.ifBlank { "en" }
    }

    internal fun connectionErrorMessage(error: Exception): String {
        // A message equal to the Arabic connection text is re-chosen for the current language; any
        // other non-null message is returned as is.
        error.message?.takeUnless { it == "تعذر الاتصال بخدمة نتورا. تحقق من اتصال الإنترنت وحاول مرة أخرى." }?.let { return it }
        return if (currentLanguage() == "ar") {
            "تعذر الاتصال بخدمة نتورا. تحقق من اتصال الإنترنت وحاول مرة أخرى."
        } else {
            "Could not connect to Netora. Check your internet connection and try again."
        }
    }

    /**
     * Server codes collapse into the app's codes; 'HTTP 500' stays as it is, while an unknown code
     * such as 'QUOTA' becomes RECEIPT_UPLOAD_FAILED.
     */
    internal fun mapErrorCode(code: String): String =
        when (code) {
            "IDEMPOTENCY_KEY_REUSED", "PENDING_REQUEST_CONFLICT" -> "REQUEST_SELECTION_CONFLICT"
            "UPLOAD_ID_REUSED", "UPLOAD_SESSION_CONFLICT" -> "REQUEST_SELECTION_CONFLICT"
            "REQUEST_SELECTION_CONFLICT", "REQUEST_NOT_PENDING", "INVALID_RECEIPT" -> code
            "INVALID_RECEIPT_TYPE", "INVALID_UPLOAD_CHUNK", "INVALID_UPLOAD_RANGE", "UPLOAD_SHA256_MISMATCH" -> "INVALID_RECEIPT"
            else -> if (code.startsWith("HTTP ")) code else "RECEIPT_UPLOAD_FAILED"
        }

    /**
     * Throws the app's error code at the first mismatch between the upload reply and what the
     * caller is about to send; returns normally when the upload may go on or is done.
     */
    internal fun validateReceiptUpload(
        envelope: ReceiptUploadEnvelope,
        expectedRequestId: String,
        expectedPlanCode: String?,
        expectedMethod: String?,
        expectedTransferReference: String?,
        uploadId: String,
        totalSize: Int,
        contentType: String,
        expectedSha256: String,
    ) {
        val request = envelope.request
        // The reply must describe the same request with the same plan, method and transfer
        // reference.
        if (request.requestId != expectedRequestId || !isMatchingRequest(request, expectedPlanCode, expectedMethod, expectedTransferReference)) {
            throw ApiErrorException("REQUEST_SELECTION_CONFLICT")
        }
        val upload = envelope.upload
        val uploadedOffset = upload.nextOffset
        val completed = upload.completed
        // With totalSize 1000, offsets 0 through 1000 pass and 1200 fails.
        if (uploadedOffset < 0 || uploadedOffset > totalSize) throw ApiErrorException("RECEIPT_UPLOAD_FAILED")
        // A not_started session must sit at offset 0 and not be completed; uploading or completed
        // sessions must match the id, size, hash and content type; any other status fails.
        when (upload.status) {
            "not_started" -> if (uploadedOffset != 0 || completed) {
                throw ApiErrorException("RECEIPT_UPLOAD_FAILED")
            }
            "uploading", "completed" -> if (
                upload.uploadId != uploadId ||
                upload.totalSize != totalSize ||
                upload.expectedSha256 != expectedSha256 ||
                upload.contentType != contentType
            ) {
                throw ApiErrorException("UPLOAD_SESSION_CONFLICT")
            }
            else -> throw ApiErrorException("RECEIPT_UPLOAD_FAILED")
        }
        // A completed session counts only if the request records the receipt and the whole file is
        // in, for example offset 1000 of 1000.
        if (completed && (!request.receiptUploaded || uploadedOffset != totalSize)) {
            throw ApiErrorException("RECEIPT_UPLOAD_FAILED")
        }
        // An unfinished upload may go on only while the request is still pending.
        if (!completed && request.status != "pending") throw ApiErrorException("REQUEST_NOT_PENDING")
    }

    internal fun isMatchingRequest(
        request: SubscriptionRequestDto,
        expectedPlanCode: String?,
        expectedMethod: String?,
        expectedTransferReference: String?,
    ): Boolean {
        // Transfer references are compared trimmed with null as empty, so null matches '  '; plan
        // code and method must be exactly equal, and two nulls count as equal.
        return request.planCode == expectedPlanCode &&
            request.method == expectedMethod &&
            request.transferReference.orEmpty().trim() == expectedTransferReference.orEmpty().trim()
    }

    companion object {
        /** The connection error text, as the Java request bodies ask for it. */
        @JvmStatic
        fun connectionErrorMessage(client: SubscriptionApiClient, error: Exception): String = client.connectionErrorMessage(error)
    }
}
