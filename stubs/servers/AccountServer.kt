// Stand-in for the Galnemex account server: sign-in, registration, token refresh and verify, device
// binding, password change and reset, account requests and sync (app: app/auth/AuthApiClient.java,
// TokenRefreshInterceptor.kt), and the relay and VPN endpoints (app/coroutine2/RelayClient.kt,
// VpnApiClient.kt). Its baseUrl replaces https://auth.example/api/auth/ (and the same constant at
// auth.backend.example and auth.netvia.example). Accounts and tokens live in memory. The tier it
// reports is "free" unless a test calls setTier; trial activation is refused; relay and VPN calls
// of a free account are refused (PRO_REQUIRED), those of a paid one answered by RemoteAccessDesk.kt
// (quick access registrations and VPN peers in memory). A paid plan whose end has passed is told to
// the app once, as SUBSCRIPTION_EXPIRED on the account's next request (verify reports the tier
// free); the account is free from then on.
package stubs.servers

import java.time.Duration
import java.time.Instant
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class AccountServer : StubServer("/api/auth") {
    class Account(val userId: String, var name: String, var phone: String, var password: String, var deviceId: String?) {
        val createdAt = now()
        var tier = "free"
        var expiresAt: Instant? = null
        var status = "active"
        var questions: List<Pair<String, String>> = emptyList()
        var routers: List<JsonElement> = emptyList()
        var quickAccess: List<JsonElement> = emptyList()
        var revision = 0L
        val tombstones = mutableListOf<JsonObject>()
        val operations = mutableMapOf<String, String>() // operationId -> sha256 of the request body

        /** A paid tier counts until [expiresAt]; after it the account is free again. */
        val effectiveTier get() = if (tier != "free" && expiresAt?.isAfter(Instant.now()) != false) tier else "free"
    }

    class AccountRequest(val id: String, val type: String, val userId: String, val fields: Map<String, String?>) {
        val createdAt = now()
        var status = "pending"
    }

    private class Session(val userId: String, var expiresAt: Instant)

    private val accounts = mutableListOf<Account>()
    private val access = mutableMapOf<String, Session>()
    private val refresh = mutableMapOf<String, String>()
    private val resetTokens = mutableMapOf<String, Session>()
    private val verifiedTokens = mutableMapOf<String, Session>()
    private val requests = mutableListOf<AccountRequest>()
    var accessTokenLifetime: Duration = Duration.ofHours(1)
    /** The bearer tokens of the relay and VPN requests, in the order they came. */
    val remoteAccessTokens: MutableList<String?> = java.util.concurrent.CopyOnWriteArrayList()
    private val remoteAccess = RemoteAccessDesk()

    // ---- for tests ----

    /** Sets a tier ("free", "trial", "pro", "lifetime"); [expiresAt] null means no end. */
    fun setTier(phone: String, tier: String, expiresAt: Instant? = null) = synchronized(lock) {
        byPhone(phone)!!.apply { this.tier = tier; this.expiresAt = expiresAt }; Unit
    }

    /** "disabled" answers ACCOUNT_DISABLED and "expired" SUBSCRIPTION_EXPIRED; other values are only reported. */
    fun setStatus(phone: String, status: String) = synchronized(lock) { byPhone(phone)!!.status = status }

    fun setSecurityQuestions(phone: String, vararg questionAndAnswer: Pair<String, String>) =
        synchronized(lock) { byPhone(phone)!!.questions = questionAndAnswer.toList() }

    /** Makes every access token of the account expired, so the next call answers TOKEN_EXPIRED. */
    fun expireAccessTokens(phone: String) = synchronized(lock) {
        val id = byPhone(phone)!!.userId
        access.values.filter { it.userId == id }.forEach { it.expiresAt = Instant.now() }
    }

    fun user(phone: String): JsonObject? = synchronized(lock) { byPhone(phone)?.let(::userJson) }
    fun routers(phone: String) = synchronized(lock) { JsonArray(byPhone(phone)!!.routers) }
    fun quickAccess(phone: String) = synchronized(lock) { JsonArray(byPhone(phone)!!.quickAccess) }
    fun accountRequests(): List<AccountRequest> = synchronized(lock) { requests.toList() }

    /** The L2TP account ("user", "password") and the relay's address ("host") of a serial registered for quick access. */
    fun relay(serial: String): Map<String, String>? = synchronized(lock) {
        remoteAccess.relays[serial]?.let { mapOf("user" to it.username, "password" to it.password, "host" to RemoteAccessDesk.HOST) }
    }

    /** The VPN peers of the account: id to status. */
    fun vpnPeers(phone: String): Map<String, String> = synchronized(lock) {
        val owner = byPhone(phone)!!.userId
        remoteAccess.peers.values.filter { it.owner == owner }.associate { it.id to it.status }
    }

    /** An admin's decision on a request; approval applies it (new phone, device released or moved). */
    fun decideRequest(id: String, approve: Boolean) = synchronized(lock) {
        val request = requests.first { it.id == id && it.status == "pending" }
        request.status = if (approve) "approved" else "rejected"
        val account = byId(request.userId)!!
        if (approve) when (request.type) {
            "change-phone" -> account.phone = request.fields["new_phone"]!!
            "device-release" -> account.deviceId = null
            "transfer-to-this-device" -> account.deviceId = request.fields["device_id"]
        }
    }

    /** For the other stand-ins: the account behind a bearer token, or the refusal this server would send. */
    fun ownerOf(token: String?): Account = synchronized(lock) { account(token) }

    // ---- HTTP ----

    override fun handle(call: Call): Reply {
        val path = call.segments.joinToString("/")
        val post = call.method == "POST"
        return when {
            post && path == "register" -> register(call.json() ?: refuse(400, "VALIDATION_ERROR", "JSON body required"))
            post && path == "login" -> login(call.json() ?: refuse(400, "VALIDATION_ERROR", "JSON body required"))
            post && path == "device-login" -> {
                val body = call.json() ?: refuse(400, "VALIDATION_ERROR", "JSON body required")
                val device = body.str("device_id") ?: body.need("device_code")
                val account = accounts.find { it.deviceId == device } ?: refuse(404, "DEVICE_NOT_REGISTERED", "No account is bound to this device")
                checkStatus(account)
                ok { put("data", issue(account)) }
            }
            post && path == "refresh" -> {
                val userId = call.json()?.str("refresh_token")?.let(refresh::remove) ?: refuse(401, "INVALID_REFRESH_TOKEN", "Unknown refresh token")
                val account = byId(userId) ?: refuse(401, "USER_NOT_FOUND", "Account no longer exists")
                checkStatus(account)
                val session = issue(account)
                ok { put("data", buildJsonObject { put("token", session["token"]!!); put("refresh_token", session["refresh_token"]!!) }) }
            }
            post && path == "verify" -> {
                val account = account(call.bearer(), reportPlanEnd = false)
                ok { put("data", buildJsonObject { put("valid", true); put("user", userJson(account)) }) }
            }
            post && path == "change-password" -> {
                val account = account(call.bearer())
                val body = call.json() ?: refuse(400, "VALIDATION_ERROR", "JSON body required")
                if (body.str("old_password") != account.password) refuse(400, "INVALID_PASSWORD", "The current password is wrong")
                account.password = body.need("new_password")
                ok { put("message", "Password changed") }
            }
            post && path.startsWith("forgot-password/") -> forgotPassword(path.substringAfter('/'), call.json() ?: refuse(400, "VALIDATION_ERROR", "JSON body required"))
            call.method == "GET" && path == "me/sync" -> {
                val account = account(call.bearer())
                ok {
                    put("data", buildJsonObject {
                        put("routers", JsonArray(account.routers)); put("quickAccess", JsonArray(account.quickAccess))
                        put("vpn", buildJsonObject { put("available", false); put("peers", JsonArray(emptyList())) })
                    })
                }
            }
            call.method == "GET" && path == "me/sync/v2" -> {
                val account = account(call.bearer())
                ok { put("data", syncData(account, call.query["since_revision"]?.toLongOrNull() ?: 0L)) }
            }
            post && path == "me/sync/v2" -> pushOperations(account(call.bearer()), call)
            call.method == "PUT" && path == "me/routers" -> {
                val account = account(call.bearer())
                val items = call.json()?.array("routers") ?: refuse(400, "VALIDATION_ERROR", "routers is required")
                account.revision++
                replace(account, "routers", items, keepVpn = false)
                ok()
            }
            call.method == "PUT" && path == "me/quick-access" -> {
                val account = account(call.bearer())
                val items = call.json()?.array("quickAccess") ?: refuse(400, "VALIDATION_ERROR", "quickAccess is required")
                account.revision++
                replace(account, "quick_access", items, keepVpn = false)
                ok()
            }
            post && path.startsWith("account-requests/") -> accountRequest(path.substringAfter('/'), call)
            post && path == "entitlements/activate-trial" -> {
                account(call.bearer())
                fail(403, "TRIAL_NOT_AVAILABLE", "Trial activation is not available")
            }
            path.startsWith("me/relay/") || path.startsWith("me/vpn/") || path == "me/vpn" -> {
                remoteAccessTokens += call.bearer()
                val account = account(call.bearer())
                if (account.effectiveTier == "free") fail(403, "PRO_REQUIRED", "Remote access needs a paid plan")
                else remoteAccess.handle(account.userId, call, path)
            }
            else -> fail(404, "NOT_FOUND", "No such endpoint")
        }
    }

    private fun register(body: JsonObject): Reply {
        val phone = body.need("phone")
        val device = body.need("device_id")
        if (byPhone(phone) != null) refuse(409, "PHONE_ALREADY_REGISTERED", "An account with this phone exists")
        if (accounts.any { it.deviceId == device }) refuse(409, "DEVICE_ALREADY_BOUND", "This device is bound to another account")
        val account = Account("u" + (accounts.size + 1), body.need("name"), phone, body.need("password"), device)
        accounts += account
        return ok(201) { put("data", issue(account)) }
    }

    private fun login(body: JsonObject): Reply {
        val account = byPhone(body.need("phone"))?.takeIf { it.password == body.str("password") }
            ?: refuse(401, "INVALID_CREDENTIALS", "Wrong phone or password")
        checkStatus(account)
        val device = body.need("device_id")
        if (account.deviceId != null && account.deviceId != device) refuse(409, "DEVICE_MISMATCH", "This account is bound to another device")
        account.deviceId = device
        return ok { put("data", issue(account)) }
    }

    private fun forgotPassword(step: String, body: JsonObject): Reply = when (step) {
        "initiate" -> {
            val account = byPhone(body.need("phone")) ?: refuse(404, "USER_NOT_FOUND", "No account with this phone")
            if (account.questions.isEmpty()) refuse(409, "RESET_NOT_AVAILABLE", "The account has no security questions")
            val token = newId()
            resetTokens[token] = Session(account.userId, Instant.now().plusSeconds(600))
            ok {
                put("data", buildJsonObject {
                    put("reset_token", token); put("expires_in", 600)
                    put("questions", buildJsonArray {
                        account.questions.forEachIndexed { i, q -> add(buildJsonObject { put("id", i + 1); put("text", q.first) }) }
                    })
                })
            }
        }
        "verify" -> {
            val session = live(resetTokens, body.str("reset_token"))
            val account = byId(session.userId)!!
            // Answers come as strings in question order, or as {question_id, answer} objects.
            val answers = (body.array("answers") ?: JsonArray(emptyList())).mapIndexed { i, answer ->
                if (answer is JsonObject) (answer.str("question_id")?.toIntOrNull() ?: (i + 1)) to answer.str("answer") else (i + 1) to answer.text()
            }.toMap()
            val right = account.questions.withIndex().all { (i, q) -> answers[i + 1]?.trim().equals(q.second.trim(), ignoreCase = true) }
            if (!right) refuse(400, "INVALID_ANSWERS", "The answers do not match")
            resetTokens.remove(body.str("reset_token"))
            val token = newId()
            verifiedTokens[token] = Session(account.userId, Instant.now().plusSeconds(600))
            ok { put("data", buildJsonObject { put("verified_token", token); put("expires_in", 600) }) }
        }
        "reset" -> {
            val key = body.str("verified_token") ?: body.str("token")
            val session = live(verifiedTokens, key)
            val account = byId(session.userId)!!
            account.password = body.str("new_password") ?: body.need("password")
            verifiedTokens.remove(key)
            access.values.removeIf { it.userId == account.userId }
            refresh.values.removeIf { it == account.userId }
            ok { put("message", "Password reset") }
        }
        else -> fail(404, "NOT_FOUND", "No such endpoint")
    }

    private fun accountRequest(type: String, call: Call): Reply {
        val body = call.json() ?: refuse(400, "VALIDATION_ERROR", "JSON body required")
        val account = when (type) {
            "change-phone", "device-release" -> account(call.bearer()).also {
                if (body.str("password") != it.password) refuse(400, "INVALID_PASSWORD", "The password is wrong")
            }
            "transfer-to-this-device" -> byPhone(body.need("phone"))?.takeIf { it.password == body.str("password") }
                ?: refuse(401, "INVALID_CREDENTIALS", "Wrong phone or password")
            else -> refuse(404, "NOT_FOUND", "No such endpoint")
        }
        if (type == "change-phone" && byPhone(body.need("new_phone")) != null) refuse(409, "PHONE_ALREADY_REGISTERED", "An account with this phone exists")
        if (type == "transfer-to-this-device") body.need("device_id")
        if (requests.any { it.userId == account.userId && it.type == type && it.status == "pending" }) refuse(409, "REQUEST_PENDING", "A request of this kind is already pending")
        val fields = body.filterKeys { it != "password" }.mapValues { it.value.text() }
        requests += AccountRequest(newId(), type, account.userId, fields)
        return ok(201) { put("message", "Request received; it waits for review") }
    }

    private fun pushOperations(account: Account, call: Call): Reply {
        val body = call.json() ?: refuse(400, "VALIDATION_ERROR", "JSON body required")
        val operationId = body.need("operationId")
        val digest = sha256(call.body)
        account.operations[operationId]?.let {
            if (it != digest) return conflict(account, "OPERATION_ID_REUSED")
            return ok { put("replayed", true); put("data", syncData(account, 0L)) }
        }
        val base = body.str("baseRevision")?.toLongOrNull() ?: refuse(400, "VALIDATION_ERROR", "baseRevision is required")
        if (base != account.revision) return conflict(account, "REVISION_CONFLICT")
        val operations = body.array("operations").orEmpty().map { it as? JsonObject ?: refuse(400, "VALIDATION_ERROR", "operations must be objects") }
        // Checked before anything changes, so a refused push leaves the account as it was.
        operations.forEach {
            when (it.need("type")) {
                "routers.replace", "quick_access.replace_non_vpn" -> Unit
                "routers.upsert", "quick_access.upsert" -> it["record"] as? JsonObject ?: refuse(400, "VALIDATION_ERROR", "record is required")
                "routers.delete", "quick_access.delete" -> it.need("recordId")
                else -> refuse(400, "UNSUPPORTED_OPERATION", "Unknown operation ${it.str("type")}")
            }
        }
        account.revision++
        for (operation in operations) {
            val type = operation.need("type")
            val collection = type.substringBefore('.')
            val items = if (collection == "routers") operation.array("routers") else operation.array("quickAccess")
            when (type) {
                "routers.replace" -> replace(account, "routers", items.orEmpty(), keepVpn = false)
                "quick_access.replace_non_vpn" -> replace(account, "quick_access", items.orEmpty(), keepVpn = true)
                "routers.upsert", "quick_access.upsert" -> {
                    val record = operation["record"] as JsonObject
                    replace(account, collection, listOf(record) + list(account, collection).filter { key(it) != key(record) }, keepVpn = false)
                }
                "routers.delete", "quick_access.delete" -> {
                    val id = operation.need("recordId")
                    replace(account, collection, list(account, collection).filter { key(it) != id }, keepVpn = false)
                }
            }
        }
        account.operations[operationId] = digest
        return ok { put("replayed", false); put("data", syncData(account, base)) }
    }

    /** Replaces a collection, writing a tombstone for each record that is gone. */
    private fun replace(account: Account, collection: String, items: List<JsonElement>, keepVpn: Boolean) {
        val old = list(account, collection)
        val new = (if (keepVpn) old.filter(::isVpn) else emptyList()) + items.filterNot { keepVpn && isVpn(it) }
        val kept = new.map(::key).toSet()
        old.map(::key).filter { it != null && it !in kept }.forEach { id ->
            account.tombstones += buildJsonObject { put("collection", collection); put("recordId", id); put("revision", account.revision); put("deletedAt", now()) }
        }
        if (collection == "routers") account.routers = new else account.quickAccess = new
    }

    private fun list(account: Account, collection: String) = if (collection == "routers") account.routers else account.quickAccess
    private fun key(item: JsonElement) = (item as? JsonObject)?.let { it.str("routerId") ?: it.str("id") }
    private fun isVpn(item: JsonElement) = (item as? JsonObject)?.let { o ->
        listOf("vpnName", "vpnProfileId", "wireguardConfig").any { !o.str(it).isNullOrBlank() }
    } ?: false

    private fun syncData(account: Account, since: Long) = buildJsonObject {
        put("revision", account.revision)
        put("routers", JsonArray(account.routers))
        put("quickAccess", JsonArray(account.quickAccess))
        put("tombstones", JsonArray(account.tombstones.filter { (it["revision"] as JsonPrimitive).content.toLong() > since }))
    }

    private fun conflict(account: Account, code: String) = json(409, buildJsonObject {
        put("success", false)
        put("error", buildJsonObject {
            put("code", code); put("message", "The account changed; fetch and rebase")
            put("data", buildJsonObject { put("currentRevision", account.revision) })
        })
    })

    private fun issue(account: Account): JsonObject {
        val token = newId()
        val refreshToken = newId()
        access[token] = Session(account.userId, Instant.now().plus(accessTokenLifetime))
        refresh[refreshToken] = account.userId
        return buildJsonObject {
            put("user_id", account.userId); put("token", token); put("refresh_token", refreshToken); put("user", userJson(account))
        }
    }

    private fun userJson(account: Account) = buildJsonObject {
        val tier = account.effectiveTier
        put("user_id", account.userId); put("name", account.name); put("phone", account.phone)
        put("is_premium", tier != "free")
        put("expiration_date", account.expiresAt?.toString().orEmpty())
        put("device_id", account.deviceId)
        put("created_at", account.createdAt); put("status", account.status); put("role", "user")
        put("entitlement", buildJsonObject {
            put("tier", tier); put("pro", tier != "free"); put("free", tier == "free"); put("trial_eligible", false)
            account.expiresAt?.let { put("expires_at", it.toString()) }
        })
    }

    private fun account(token: String?, reportPlanEnd: Boolean = true): Account {
        val session = access[token ?: refuse(401, "UNAUTHORIZED", "Authorization required")]
            ?: refuse(401, "TOKEN_REVOKED", "Unknown or revoked token")
        if (!session.expiresAt.isAfter(Instant.now())) refuse(401, "TOKEN_EXPIRED", "Access token expired")
        val account = byId(session.userId) ?: refuse(401, "USER_NOT_FOUND", "Account no longer exists")
        checkStatus(account)
        if (reportPlanEnd && account.tier != "free" && account.effectiveTier == "free") {
            account.tier = "free"
            refuse(403, "SUBSCRIPTION_EXPIRED", "The subscription has expired")
        }
        return account
    }

    private fun checkStatus(account: Account) = when (account.status) {
        "disabled" -> refuse(403, "ACCOUNT_DISABLED", "The account is disabled")
        "expired" -> refuse(403, "SUBSCRIPTION_EXPIRED", "The subscription has expired")
        else -> Unit
    }

    private fun live(tokens: MutableMap<String, Session>, token: String?): Session =
        tokens[token]?.takeIf { it.expiresAt.isAfter(Instant.now()) } ?: refuse(400, "INVALID_RESET_TOKEN", "Unknown or expired reset token")

    private fun byPhone(phone: String) = accounts.find { it.phone == phone }
    private fun byId(id: String) = accounts.find { it.userId == id }
}
