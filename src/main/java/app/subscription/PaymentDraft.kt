/*
 * Holds a payment submission being built on the client: plan, method, transfer reference and
 * optional receipt bytes, plus submission and upload bookkeeping. The secondary constructor starts
 * a draft with fresh ids and a receipt hash. matchesRequest checks a server request against the
 * draft's content.
 */
package app.subscription

import java.util.UUID

/**
 * Only the secondary constructor derives receiptSha256 from receipt. A data-class copy() that
 * swaps the receipt keeps the old hash unless receiptSha256 is also passed.
 */
data class PaymentDraft(
    val clientId: String,
    val plan: String?,
    val method: String?,
    val reference: String,
    val receiptName: String?,
    val receipt: ByteArray?,
    val contentType: String,
    val submitted: Boolean,
    val serverId: String?,
    val uploadId: String,
    val receiptSha256: String?,
    val acknowledgedOffset: Int
) {
    // A new, not yet submitted draft with fresh client and upload ids.
    constructor(
        plan: String?,
        method: String?,
        reference: String = "",
        receiptName: String? = null,
        receipt: ByteArray? = null,
        contentType: String = "image/jpeg"
    ) : this(
        clientId = UUID.randomUUID().toString(),
        plan = plan,
        method = method,
        reference = reference,
        receiptName = receiptName,
        receipt = receipt,
        contentType = contentType,
        submitted = false,
        serverId = null,
        uploadId = UUID.randomUUID().toString(),
        receiptSha256 = receipt?.sha256Hex(),
        acknowledgedOffset = 0
    )

    // Same plan, method and trimmed transfer reference as the server's request.
    fun matchesRequest(request: SubscriptionRequestDto): Boolean {
        // A null transferReference counts as empty, and both sides are trimmed, so " AB12" matches
        // "AB12 " and a blank reference matches a null one.
        return request.planCode == plan &&
            request.method == method &&
            request.transferReference.orEmpty().trim() == reference.trim()
    }
}
