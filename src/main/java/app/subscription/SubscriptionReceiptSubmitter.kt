/*
 * Validates a receipt image, obtains a subscription request (fetching an existing one or creating
 * one) and uploads the receipt to it in chunks of up to 1048576 bytes that can resume from an
 * offset, returning Success or ErrorResult. submit checks the input and turns failures into error
 * codes, and submitReceipt runs the request and upload steps in order. Before each network step
 * and each validation, uploadCall is invoked. resolveStep receives the chosen request, and
 * offsetStep receives each offset the server reports.
 */
package app.subscription

import java.io.IOException
import java.util.concurrent.CancellationException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal class SubscriptionReceiptSubmitter(
    private val receiptBytes: ByteArray,
    private val mediaType: String,
    private val rawNote: String?,
    private val uploadCall: suspend () -> Unit,
    private val service: SubscriptionApiClient,
    private val productId: String,
    private val bundleId: String,
    private val token: String,
    private val existingId: String?,
    private val resolveStep: suspend (SubscriptionRequestDto) -> Unit,
    private val uploadId: String,
    private val offsetStep: suspend (Int) -> Unit,
    private val idempotencyKey: String?,
) {
    /**
     * Accepts only JPEG or PNG receipts of 32 to 5242880 bytes. CancellationException is caught
     * first and rethrown, because it is itself an Exception and would otherwise become a
     * connection error result.
     */
    suspend fun submit(): RequestResult {
        if (
            receiptBytes.size !in 32..5242880 ||
            mediaType !in listOf("image/jpeg", "image/png")
        ) {
            return ErrorResult("INVALID_RECEIPT")
        }

        // A null, empty or whitespace-only note becomes null, so all three reach the create body
        // and the request matching as the same value.
        val note = rawNote?.trim()?.takeIf { it.isNotEmpty() }
        // The hash of the whole receipt is computed once, then sent with every chunk and compared
        // by validateUpload.
        val receiptSha256 = receiptBytes.sha256Hex()
        return try {
            submitReceipt(note, receiptSha256)
        } catch (error: CancellationException) {
            throw error
        } catch (error: ApiErrorException) {
            ErrorResult(service.mapErrorCode(error.code))
        } catch (error: Exception) {
            ErrorResult(service.connectionErrorMessage(error))
        }
    }

    private suspend fun submitReceipt(
        note: String?,
        receiptSha256: String,
    ): RequestResult {
        uploadCall.invoke()
        val createBody = service.json.encodeToString(
            CreateRequestBody.serializer(),
            CreateRequestBody(productId, bundleId, note),
        )
        val createRequest = Request.Builder()
            .url("${service.baseUrl}/subscription-requests")
            .header("Authorization", "Bearer $token")
            .post(createBody.toRequestBody(service.jsonMediaType))
            .build()

        // An existing request is fetched instead of created.
        val request = if (existingId != null) {
            service.fetchSubscriptionRequest(token, existingId)
        } else {
            val createRequestWithKey = createRequest.newBuilder().apply {
                // The Idempotency-Key header is added only when a key was supplied.
                idempotencyKey?.let {
                    header("Idempotency-Key", it)
                }
            }.build()
            val createResponse = service.httpClient
                .newCall(createRequestWithKey)
                .execute()
            createResponse.use { response ->
                val body = response.body?.string().orEmpty()
                if (!response.isSuccessful) {
                    throw ApiErrorException(
                        service.parseErrorMessage(
                            body,
                            "HTTP ${response.code}",
                        ),
                    )
                }
                service.json.decodeFromString(
                    CreateRequestResponse.serializer(),
                    body,
                ).data.request
            }
        }
        // Whether the request was fetched or created, it must match this product, bundle and note
        // before any upload.
        if (
            !service.isMatchingRequest(request, productId, bundleId, note)
        ) {
            throw ApiErrorException("REQUEST_SELECTION_CONFLICT")
        }

        uploadCall.invoke()
        resolveStep.invoke(request)

        // A request whose receipt is already uploaded succeeds without sending bytes. Otherwise
        // only a pending request may take an upload.
        if (request.receiptUploaded) {
            return Success(request)
        }
        if (request.status != "pending") {
            throw ApiErrorException("REQUEST_NOT_PENDING")
        }

        /** Checks [envelope] against this receipt's request, size, hash, type and upload id; both checks below use it. */
        fun validateUpload(envelope: ReceiptUploadEnvelope) =
            service.validateReceiptUpload(
                envelope = envelope,
                expectedRequestId = request.requestId,
                expectedPlanCode = productId,
                expectedMethod = bundleId,
                expectedTransferReference = note,
                uploadId = uploadId,
                totalSize = receiptBytes.size,
                contentType = mediaType,
                expectedSha256 = receiptSha256,
            )

        uploadCall.invoke()
        // Reading the server's upload state first lets the upload resume at nextOffset instead of
        // 0.
        var upload = service.fetchReceiptUpload(token, request.requestId)
        uploadCall.invoke()
        validateUpload(upload)
        offsetStep.invoke(upload.upload.nextOffset)
        if (upload.upload.completed) {
            return Success(upload.request)
        }

        var offset = upload.upload.nextOffset
        // A full-length offset without completion resends the last chunk.
        if (offset == receiptBytes.size) offset = (offset - 1048576)
            .coerceAtLeast(0)
        var retriedSameOffset = false

        while (offset < receiptBytes.size) {
            val start = offset
            uploadCall.invoke()
            try {
                upload = sendChunk(
                    offset = start,
                    requestId = request.requestId,
                    receiptSha256 = receiptSha256,
                )
                // A successful send clears the flag, so each new offset gets its own single retry.
                retriedSameOffset = false
            } catch (error: IOException) {
                // One retry per offset, after re-reading the upload state.
                if (retriedSameOffset) throw error
                retriedSameOffset = true
                uploadCall.invoke()
                upload = service.fetchReceiptUpload(token, request.requestId)
            } catch (error: ApiErrorException) {
                // Only an offset conflict is retried; any other API error ends the upload.
                if (
                    error.code != "UPLOAD_OFFSET_CONFLICT" ||
                    retriedSameOffset
                ) throw error
                retriedSameOffset = true
                uploadCall.invoke()
                upload = service.fetchReceiptUpload(token, request.requestId)
            }

            uploadCall.invoke()
            validateUpload(upload)
            // A reported offset below the chunk start fails at once. After a retry the offset may
            // stay equal, and the same chunk is then sent again.
            if (upload.upload.nextOffset < start) {
                throw ApiErrorException("RECEIPT_UPLOAD_FAILED")
            }
            // A successful chunk upload must advance the offset.
            if (upload.upload.nextOffset == start && !retriedSameOffset) {
                throw ApiErrorException("RECEIPT_UPLOAD_FAILED")
            }
            offset = upload.upload.nextOffset
            offsetStep.invoke(offset)
            if (upload.upload.completed) {
                return Success(upload.request)
            }
        }
        // Reached when the offset hits the full length but the server never marks the upload
        // completed.
        return ErrorResult("RECEIPT_UPLOAD_FAILED")
    }

    private fun sendChunk(
        offset: Int,
        requestId: String,
        receiptSha256: String,
    ): ReceiptUploadEnvelope {
        // For example, with a 2500000-byte receipt and offset 2097152, end is 2500000, so the
        // chunk is 402848 bytes.
        val end = minOf(
            receiptBytes.size,
            offset + 1048576,
        )
        val bytes = receiptBytes.copyOfRange(offset, end)
        // Each PATCH carries the upload id, the chunk's start offset, the total length and the
        // whole-file hash, with the receipt's own media type.
        val request = Request.Builder()
            .url("${service.baseUrl}/subscription-requests/$requestId/receipt-upload")
            .header("Authorization", "Bearer $token")
            .header("Upload-Id", uploadId)
            .header("Upload-Offset", offset.toString())
            .header("Upload-Length", receiptBytes.size.toString())
            .header("Upload-SHA256", receiptSha256)
            .patch(bytes.toRequestBody(mediaType.toMediaType()))
            .build()
        return service.httpClient.newCall(request).execute().use { response ->
            val body = response.body?.string().orEmpty()
            // A failed chunk keeps the server's message or falls back to RECEIPT_UPLOAD_FAILED.
            // Its exception type is what lets the caller retry an offset conflict.
            if (!response.isSuccessful) {
                throw ApiErrorException(
                    service.parseErrorMessage(
                        body,
                        "RECEIPT_UPLOAD_FAILED",
                    ),
                )
            }
            // Only the envelope is returned; the caller checks it with validateUpload before it
            // trusts the new offset.
            service.json.decodeFromString(
                ReceiptUploadResponse.serializer(),
                body,
            ).data
        }
    }
}
