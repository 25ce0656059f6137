// Stand-in for the subscription (billing) server (app: app/subscription/SubscriptionApiClient.kt,
// SubscriptionReceiptSubmitter.kt, FetchPlansContinuation.java …). Its baseUrl replaces
// https://auth.netora.example/api/auth/. It serves the plans a test gives it, stores the requests the
// app makes and the receipts it uploads, and leaves every request unpaid ("pending"); nothing here
// changes an account's tier. With an AccountServer, bearer tokens are checked there; without one,
// the token itself names the owner.
package stubs.servers

import java.io.ByteArrayOutputStream
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class SubscriptionServer(private val accounts: AccountServer? = null) : StubServer("/api/auth") {
    class Plan(val code: String, val days: Int, val sar: Double, val usd: Double? = null, val labelEn: String? = null, val labelAr: String? = null)
    class PaymentMethod(val code: String, val labelEn: String? = null, val account: String? = null, val holderEn: String? = null)

    class Request(val id: String, val owner: String, val planCode: String, val amount: Double, val method: String, val transferReference: String?, val idempotencyKey: String?) {
        val createdAt = now()
        var status = "pending"
        var adminNote: String? = null
        var upload: Upload? = null
    }

    class Upload(val id: String, val contentType: String, val totalSize: Int, val sha256: String) {
        val bytes = ByteArrayOutputStream()
        var completedAt: String? = null
    }

    private val plans = mutableListOf<Plan>()
    private val methods = mutableListOf<PaymentMethod>()
    private var contacts: Pair<String?, List<String>>? = null
    private val requests = mutableListOf<Request>()

    // ---- for tests ----
    fun addPlan(plan: Plan) = synchronized(lock) { plans += plan }
    fun addPaymentMethod(method: PaymentMethod) = synchronized(lock) { methods += method }
    fun setContacts(email: String?, whatsapp: List<String>) = synchronized(lock) { contacts = email to whatsapp }
    fun requests(): List<Request> = synchronized(lock) { requests.toList() }
    /** The receipt bytes uploaded so far for a request. */
    fun receipt(requestId: String): ByteArray? = synchronized(lock) { requests.find { it.id == requestId }?.upload?.bytes?.toByteArray() }
    /** An admin's decision ("approved", "rejected" …); the tier stays as AccountServer has it. */
    fun setRequestStatus(requestId: String, status: String, note: String? = null) = synchronized(lock) {
        requests.first { it.id == requestId }.apply { this.status = status; adminNote = note }; Unit
    }

    // ---- HTTP ----

    override fun handle(call: Call): Reply {
        val s = call.segments
        if (s == listOf("plans") && call.method == "GET") return ok { put("data", plansData()) }
        if (s.firstOrNull() != "subscription-requests") return fail(404, "NOT_FOUND", "No such endpoint")
        val owner = owner(call)
        return when {
            s.size == 1 && call.method == "POST" -> create(owner, call)
            s.size == 2 && s[1] == "mine" && call.method == "GET" ->
                ok { put("data", buildJsonObject { put("requests", JsonArray(requests.filter { it.owner == owner }.reversed().map(::requestJson))) }) }
            s.size == 2 && call.method == "GET" -> ok { put("data", envelope(find(owner, s[1]), false)) }
            s.size == 3 && s[2] == "receipt-upload" && call.method == "GET" -> uploadReply(find(owner, s[1]), false)
            s.size == 3 && s[2] == "receipt-upload" && call.method == "PATCH" -> upload(find(owner, s[1]), call)
            else -> fail(404, "NOT_FOUND", "No such endpoint")
        }
    }

    private fun create(owner: String, call: Call): Reply {
        val body = call.json() ?: refuse(400, "VALIDATION_ERROR", "JSON body required")
        val plan = plans.find { it.code == body.str("plan_code") } ?: refuse(400, "INVALID_PLAN", "Unknown plan")
        val method = body.need("method")
        if (methods.isNotEmpty() && methods.none { it.code == method }) refuse(400, "INVALID_METHOD", "Unknown payment method")
        val reference = body.str("transfer_reference")?.trim()?.ifEmpty { null }
        val key = call.header("Idempotency-Key")
        requests.find { key != null && it.owner == owner && it.idempotencyKey == key }?.let {
            if (it.planCode != plan.code || it.method != method || it.transferReference != reference) refuse(409, "IDEMPOTENCY_KEY_REUSED", "The key was used for another request")
            return ok { put("data", envelope(it, false)) }
        }
        if (requests.any { it.owner == owner && it.status == "pending" }) refuse(409, "PENDING_REQUEST_CONFLICT", "A request is already pending")
        val request = Request(newId(), owner, plan.code, plan.sar, method, reference, key)
        requests += request
        return ok(201) { put("data", envelope(request, true)) }
    }

    private fun upload(request: Request, call: Call): Reply {
        val uploadId = call.header("Upload-Id") ?: refuse(400, "INVALID_UPLOAD_CHUNK", "Upload-Id is required")
        val offset = call.header("Upload-Offset")?.toIntOrNull() ?: refuse(400, "INVALID_UPLOAD_RANGE", "Upload-Offset is required")
        val length = call.header("Upload-Length")?.toIntOrNull() ?: refuse(400, "INVALID_UPLOAD_RANGE", "Upload-Length is required")
        val digest = call.header("Upload-SHA256")?.lowercase() ?: refuse(400, "INVALID_UPLOAD_CHUNK", "Upload-SHA256 is required")
        val type = call.header("Content-Type")?.substringBefore(';')?.trim().orEmpty()
        val current = request.upload
        if (current != null && (current.id != uploadId || current.totalSize != length || current.sha256 != digest || current.contentType != type)) {
            refuse(409, "UPLOAD_SESSION_CONFLICT", "Another upload is in progress for this request")
        }
        if (current?.completedAt != null) return uploadReply(request, true)
        if (request.status != "pending") refuse(409, "REQUEST_NOT_PENDING", "The request is no longer pending")
        if (type != "image/jpeg" && type != "image/png") refuse(415, "INVALID_RECEIPT_TYPE", "Receipts are JPEG or PNG")
        if (length !in 32..5_242_880) refuse(400, "INVALID_RECEIPT", "Receipt size out of range")
        val upload = current ?: Upload(uploadId, type, length, digest).also { request.upload = it }
        if (offset != upload.bytes.size()) refuse(409, "UPLOAD_OFFSET_CONFLICT", "Expected offset ${upload.bytes.size()}")
        if (call.body.isEmpty()) refuse(400, "INVALID_UPLOAD_CHUNK", "Empty chunk")
        if (offset + call.body.size > length) refuse(400, "INVALID_UPLOAD_RANGE", "Chunk goes past Upload-Length")
        upload.bytes.write(call.body)
        if (upload.bytes.size() == length) {
            if (sha256(upload.bytes.toByteArray()) != digest) {
                request.upload = null
                refuse(400, "UPLOAD_SHA256_MISMATCH", "The receipt does not match Upload-SHA256")
            }
            upload.completedAt = now()
        }
        return uploadReply(request, false)
    }

    private fun uploadReply(request: Request, replayed: Boolean): Reply {
        val upload = request.upload
        return ok {
            put("data", buildJsonObject {
                put("upload", buildJsonObject {
                    put("status", when { upload == null -> "not_started"; upload.completedAt != null -> "completed"; else -> "uploading" })
                    if (upload != null) {
                        put("upload_id", upload.id); put("content_type", upload.contentType); put("total_size", upload.totalSize)
                        put("expected_sha256", upload.sha256); put("completed_at", upload.completedAt)
                    }
                    put("next_offset", upload?.bytes?.size() ?: 0)
                    put("completed", upload?.completedAt != null)
                    put("replayed", replayed)
                })
                put("request", requestJson(request))
            })
        }
    }

    private fun owner(call: Call): String =
        accounts?.ownerOf(call.bearer())?.userId ?: call.bearer() ?: refuse(401, "UNAUTHORIZED", "Authorization required")

    private fun find(owner: String, id: String) = requests.find { it.id == id && it.owner == owner } ?: refuse(404, "REQUEST_NOT_FOUND", "No such request")

    private fun envelope(request: Request, created: Boolean) = buildJsonObject { put("request", requestJson(request)); put("created", created) }

    private fun requestJson(r: Request) = buildJsonObject {
        put("request_id", r.id); put("plan_code", r.planCode); put("amount", r.amount); put("currency", "SAR"); put("method", r.method)
        put("transfer_reference", r.transferReference); put("receipt_uploaded", r.upload?.completedAt != null)
        put("status", r.status); put("admin_note", r.adminNote); put("created_at", r.createdAt)
    }

    private fun plansData(): JsonObject = buildJsonObject {
        put("plans", buildJsonArray {
            plans.forEach { p ->
                add(buildJsonObject {
                    put("code", p.code); put("days", p.days); put("sar", p.sar); put("usd", p.usd); put("label_ar", p.labelAr); put("label_en", p.labelEn)
                })
            }
        })
        put("payment_methods", buildJsonArray {
            methods.forEach { m -> add(buildJsonObject { put("code", m.code); put("label_en", m.labelEn); put("account", m.account); put("holder_en", m.holderEn) }) }
        })
        contacts?.let { (email, whatsapp) ->
            put("contacts", buildJsonObject { put("email", email); put("whatsapp", JsonArray(whatsapp.map { kotlinx.serialization.json.JsonPrimitive(it) })) })
        }
        put("currency_default", "SAR")
        put("trial_days", 0)
        put("payment_request_supported", true)
    }
}
