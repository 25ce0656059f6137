package app.subscription

import app.network.ServerEndpoints
import app.auth.TokenStore
import app.validation.UrlParser
import app.network.HttpClientFactory
import java.util.Locale
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request

internal class SubscriptionApiClient(
    tokenStore: TokenStore,
    private val localeProvider: () -> String?,
) {
    /**
     * The base URL has no trailing slash, so request paths are joined with a single '/'.
     */
    private val baseUrl = UrlParser.parse(ServerEndpoints.url("subscription", "https://auth.netora.example/api/auth/"), false).toString().trimEnd('/')
    private val json = Json { ignoreUnknownKeys = true }
    private val httpClient = HttpClientFactory.create(tokenStore, 2).newBuilder().addInterceptor(LanguageHeaderInterceptor(this)).build()
    private val jsonMediaType = "application/json; charset=utf-8".toMediaType()

    fun fetchSubscriptionRequest(token: String, requestId: String): SubscriptionRequestDto {
        val request = Request.Builder()
            .url("$baseUrl/subscription-requests/$requestId")
            .header("Authorization", "Bearer $token")
            .get()
            .build()
        httpClient.newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()
            if (!response.isSuccessful) {
                // An error body carrying a code is preferred; otherwise the message falls back to
                // the HTTP status, such as "HTTP 404".
                throw ApiErrorException(parseErrorMessage(text, "HTTP ${response.code}"))
            }
            return json.decodeFromString(CreateRequestResponse.serializer(), text).data.request
        }
    }

    fun fetchReceiptUpload(token: String, requestId: String): ReceiptUploadEnvelope {
        val request = Request.Builder()
            .url("$baseUrl/subscription-requests/$requestId/receipt-upload")
            .header("Authorization", "Bearer $token")
            .get()
            .build()
        httpClient.newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()
            if (!response.isSuccessful) {
                throw ApiErrorException(parseErrorMessage(text, "RECEIPT_UPLOAD_FAILED"))
            }
            return json.decodeFromString(ReceiptUploadResponse.serializer(), text).data
        }
    }

    /**
     * A body that is empty, is not JSON or has no error code yields the fallback instead of
     * throwing.
     */
    fun parseErrorMessage(text: String, fallback: String): String =
        runCatching { json.decodeFromString(ApiErrorResponse.serializer(), text).error?.code }
            .getOrNull() ?: fallback

    fun currentLanguage(): String {
        val explicit = localeProvider()
        // Only "ar" and "en" are taken from the provider; any other value defers to the system
        // locale, and "en" is used when that is blank.
        if (explicit == "ar" || explicit == "en") return explicit
        return Locale.getDefault().language.ifBlank { "en" }
    }

    private fun connectionErrorMessage(error: Exception): String {
        // An exception message is reused unless it is the Arabic connection text, so that text is
        // regenerated in the current language.
        error.message?.takeUnless { it == "تعذر الاتصال بخدمة نتورا. تحقق من اتصال الإنترنت وحاول مرة أخرى." }?.let { return it }
        return if (currentLanguage() == "ar") {
            "تعذر الاتصال بخدمة نتورا. تحقق من اتصال الإنترنت وحاول مرة أخرى."
        } else {
            "Could not connect to Netora. Check your internet connection and try again."
        }
    }

    private fun mapErrorCode(code: String): String =
        when (code) {
            "IDEMPOTENCY_KEY_REUSED", "PENDING_REQUEST_CONFLICT" -> "REQUEST_SELECTION_CONFLICT"
            "UPLOAD_ID_REUSED", "UPLOAD_SESSION_CONFLICT" -> "REQUEST_SELECTION_CONFLICT"
            "REQUEST_SELECTION_CONFLICT", "REQUEST_NOT_PENDING", "INVALID_RECEIPT" -> code
            "INVALID_RECEIPT_TYPE", "INVALID_UPLOAD_CHUNK", "INVALID_UPLOAD_RANGE", "UPLOAD_SHA256_MISMATCH" -> "INVALID_RECEIPT"
            else -> if (code.startsWith("HTTP ")) code else "RECEIPT_UPLOAD_FAILED"
        }

    private fun validateReceiptUpload(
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
        // The request must match the caller's selection. Transfer references compare trimmed, and
        // null counts as empty.
        if (request.requestId != expectedRequestId || !isMatchingRequest(request, expectedPlanCode, expectedMethod, expectedTransferReference)) {
            throw ApiErrorException("REQUEST_SELECTION_CONFLICT")
        }
        val upload = envelope.upload
        val uploadedOffset = upload.uploadedBytes
        val completed = upload.completed
        // An offset below zero or beyond totalSize cannot come from a valid upload, whatever the
        // status.
        if (uploadedOffset < 0 || uploadedOffset > totalSize) throw ApiErrorException("RECEIPT_UPLOAD_FAILED")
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
        // A completed upload must account for every byte and be marked on the request.
        if (completed && (!request.receiptUploaded || uploadedOffset != totalSize)) {
            throw ApiErrorException("RECEIPT_UPLOAD_FAILED")
        }
        // An unfinished upload can only continue while the request is still pending.
        if (!completed && request.status != "pending") throw ApiErrorException("REQUEST_NOT_PENDING")
    }

    private fun isMatchingRequest(
        request: SubscriptionRequestDto,
        expectedPlanCode: String?,
        expectedMethod: String?,
        expectedTransferReference: String?,
    ): Boolean {
        return request.planCode == expectedPlanCode &&
            request.method == expectedMethod &&
            request.transferReference.orEmpty().trim() == expectedTransferReference.orEmpty().trim()
    }
}
