// Stand-in for the support-chat server (app: app/support/SupportViewModel.kt, SupportSession.kt; the
// app's ChatApiClient is not in the tree, so the paths below follow the one call that is there,
// POST threads/{id}/read {"through": seq}, and SupportThread's fields). Its baseUrl replaces
// https://auth.support.example/api/auth/. It stores threads, messages and image attachments; a
// test writes the support side's replies.
package stubs.servers

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class SupportServer(private val accounts: AccountServer? = null) : StubServer("/api/auth") {
    class Thread(val id: String, val owner: String, val category: String, val name: String, val phone: String, val tier: String) {
        var status = "open"
        val messages = mutableListOf<Message>()
        var userRead = 0L
        var supportRead = 0L
    }

    class Message(val id: String, val seq: Long, val sender: String, val text: String, val attachmentId: String?, val clientId: String?) {
        val createdAt = now()
    }

    class Attachment(val id: String, val owner: String, val contentType: String, val bytes: ByteArray)

    private val threads = mutableListOf<Thread>()
    private val attachments = mutableListOf<Attachment>()

    // ---- for tests ----
    fun threads(): List<Thread> = synchronized(lock) { threads.toList() }
    fun messages(threadId: String): List<Message> = synchronized(lock) { threads.first { it.id == threadId }.messages.toList() }
    fun attachment(id: String): Attachment? = synchronized(lock) { attachments.find { it.id == id } }
    /** A reply from the support side; it also marks the user's messages read. */
    fun reply(threadId: String, text: String): Message = synchronized(lock) {
        val thread = threads.first { it.id == threadId }
        thread.supportRead = thread.messages.lastOrNull()?.seq ?: 0L
        add(thread, "support", text, null, null)
    }
    fun setThreadStatus(threadId: String, status: String) = synchronized(lock) { threads.first { it.id == threadId }.status = status }

    // ---- HTTP ----

    override fun handle(call: Call): Reply {
        val s = call.segments
        val owner = owner(call)
        return when {
            s == listOf("threads") && call.method == "GET" ->
                ok { put("threads", JsonArray(threads.filter { it.owner == owner.userId }.map(::threadJson))) }
            s == listOf("threads") && call.method == "POST" -> {
                val category = call.json()?.str("category") ?: "inquiry"
                val open = threads.find { it.owner == owner.userId && it.status == "open" && it.category == category }
                val thread = open ?: Thread(newId(), owner.userId, category, owner.name, owner.phone, owner.tier).also { threads += it }
                ok(if (open == null) 201 else 200) { put("thread", threadJson(thread)) }
            }
            s.size == 2 && s[0] == "threads" && call.method == "GET" -> ok { put("thread", threadJson(find(owner.userId, s[1]))) }
            s.size == 3 && s[0] == "threads" && s[2] == "messages" && call.method == "GET" -> {
                val thread = find(owner.userId, s[1])
                val after = call.query["after"]?.toLongOrNull()
                val before = call.query["before"]?.toLongOrNull()
                val limit = call.query["limit"]?.toIntOrNull()?.coerceIn(1, 100) ?: 50
                val page = thread.messages.filter { (after == null || it.seq > after) && (before == null || it.seq < before) }
                    .let { if (after != null) it.take(limit) else it.takeLast(limit) }
                val older = page.firstOrNull()?.takeIf { first -> thread.messages.any { it.seq < first.seq } }?.seq
                ok { put("thread", threadJson(thread)); put("messages", JsonArray(page.map(::messageJson))); put("before", older) }
            }
            s.size == 3 && s[0] == "threads" && s[2] == "messages" && call.method == "POST" -> post(find(owner.userId, s[1]), call)
            s.size == 3 && s[0] == "threads" && s[2] == "read" && call.method == "POST" -> {
                val thread = find(owner.userId, s[1])
                val through = call.json()?.str("through")?.toLongOrNull() ?: refuse(400, "VALIDATION_ERROR", "through is required")
                thread.userRead = maxOf(thread.userRead, minOf(through, thread.messages.lastOrNull()?.seq ?: 0L))
                ok { put("thread", threadJson(thread)) }
            }
            s == listOf("attachments") && call.method == "POST" -> {
                val type = call.header("Content-Type")?.substringBefore(';')?.trim().orEmpty()
                if (!type.startsWith("image/")) refuse(415, "INVALID_ATTACHMENT", "Attachments are images")
                if (call.body.isEmpty() || call.body.size > 10_485_760) refuse(400, "INVALID_ATTACHMENT", "Attachment size out of range")
                val attachment = Attachment(newId(), owner.userId, type, call.body).also { attachments += it }
                ok(201) {
                    put("attachment", buildJsonObject { put("id", attachment.id); put("content_type", type); put("size", call.body.size); put("sha256", sha256(call.body)) })
                }
            }
            s.size == 2 && s[0] == "attachments" && call.method == "GET" -> {
                val attachment = attachments.find { it.id == s[1] && it.owner == owner.userId } ?: refuse(404, "NOT_FOUND", "No such attachment")
                Reply(200, attachment.bytes, attachment.contentType)
            }
            else -> fail(404, "NOT_FOUND", "No such endpoint")
        }
    }

    private fun post(thread: Thread, call: Call): Reply {
        val body = call.json() ?: refuse(400, "VALIDATION_ERROR", "JSON body required")
        val clientId = body.str("client_id")
        val text = body.str("text").orEmpty().trim()
        val attachmentId = body.str("attachment_id")
        thread.messages.find { clientId != null && it.clientId == clientId }?.let {
            if (it.text != text || it.attachmentId != attachmentId) refuse(409, "IDEMPOTENCY_CONFLICT", "client_id was used for another message")
            return ok { put("message", messageJson(it)); put("thread", threadJson(thread)); put("idempotent", true) }
        }
        if (thread.status != "open") refuse(409, "THREAD_CLOSED", "The thread is closed")
        if (text.isEmpty() && attachmentId == null) refuse(400, "VALIDATION_ERROR", "text or attachment_id is required")
        if (attachmentId != null && attachments.none { it.id == attachmentId && it.owner == thread.owner }) refuse(400, "INVALID_ATTACHMENT", "Unknown attachment")
        val message = add(thread, "user", text, attachmentId, clientId)
        thread.userRead = message.seq
        return ok(201) { put("message", messageJson(message)); put("thread", threadJson(thread)); put("idempotent", false) }
    }

    private fun add(thread: Thread, sender: String, text: String, attachmentId: String?, clientId: String?) =
        Message(newId(), (thread.messages.lastOrNull()?.seq ?: 0L) + 1, sender, text, attachmentId, clientId).also { thread.messages += it }

    private fun owner(call: Call): Caller {
        accounts?.let { server ->
            val account = server.ownerOf(call.bearer())
            return Caller(account.userId, account.name, account.phone, account.effectiveTier)
        }
        val token = call.bearer() ?: refuse(401, "UNAUTHORIZED", "Authorization required")
        return Caller(token, "", "", "free")
    }

    private class Caller(val userId: String, val name: String, val phone: String, val tier: String)

    private fun find(owner: String, id: String) = threads.find { it.id == id && it.owner == owner } ?: refuse(404, "NOT_FOUND", "No such thread")

    private fun threadJson(t: Thread): JsonObject = buildJsonObject {
        put("id", t.id); put("status", t.status); put("category", t.category)
        put("unread", t.messages.count { it.sender == "support" && it.seq > t.userRead })
        put("last_seq", t.messages.lastOrNull()?.seq ?: 0L); put("other_read", t.supportRead)
        put("name", t.name); put("phone", t.phone); put("tier", t.tier)
    }

    private fun messageJson(m: Message) = buildJsonObject {
        put("id", m.id); put("seq", m.seq); put("sender", m.sender); put("text", m.text)
        put("attachment_id", m.attachmentId); put("client_id", m.clientId); put("created_at", m.createdAt)
    }
}
