// Stand-in for Telegram's Bot API, sendMessage only (app: the /tool fetch URLs built in
// app/mikrotik/api/MikroTikService.kt, app/network2/NotifSettingsRepo.kt and
// NotificationSettingsViewModel.kt; the router fetches them). Its baseUrl replaces
// https://api.telegram.org. It records each message and answers in the Bot API's {"ok":…} shape.
package stubs.servers

import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class TelegramServer : StubServer("") {
    class Sent(val token: String, val chatId: String, val text: String, val parseMode: String?) {
        val date = System.currentTimeMillis() / 1000
    }

    private val sent = mutableListOf<Sent>()
    private val tokens = mutableSetOf<String>()

    override val baseUrl: String get() = "http://127.0.0.1:$port"

    // ---- for tests ----
    /** Once any token is added, only added tokens are accepted (others get 401 as from Telegram). */
    fun addBotToken(token: String) = synchronized(lock) { tokens += token; Unit }
    fun messages(): List<Sent> = synchronized(lock) { sent.toList() }

    // ---- HTTP ----

    override fun handle(call: Call): Reply {
        val bot = call.segments.firstOrNull()?.takeIf { it.startsWith("bot") && call.segments.size == 2 }
            ?: return telegramError(404, "Not Found")
        val token = bot.removePrefix("bot")
        // Any well-formed token passes until one is added; Telegram answers 401 for a token that
        // belongs to no bot.
        if (!Regex("\\d+:[A-Za-z0-9_-]+").matches(token) || (tokens.isNotEmpty() && token !in tokens)) return telegramError(401, "Unauthorized")
        if (call.segments[1] != "sendMessage") return telegramError(404, "Not Found")
        val fields = call.json()?.mapValues { it.value.text().orEmpty() } ?: call.form()
        val chatId = fields["chat_id"]?.takeIf { it.isNotBlank() } ?: return telegramError(400, "Bad Request: chat_id is empty")
        val text = fields["text"]?.takeIf { it.isNotBlank() } ?: return telegramError(400, "Bad Request: message text is empty")
        // parse_mode is stored unchecked; Telegram refuses markup it cannot parse.
        val message = Sent(token, chatId, text, fields["parse_mode"])
        sent += message
        return json(200, buildJsonObject {
            put("ok", true)
            put("result", buildJsonObject {
                // Counts messages across all chats and tokens; Telegram numbers them per chat.
                put("message_id", sent.size)
                put("date", message.date)
                put("chat", buildJsonObject { put("id", chatId.toLongOrNull()?.let(::JsonPrimitive) ?: JsonPrimitive(chatId)); put("type", if (chatId.startsWith("-")) "supergroup" else "private") })
                put("text", text)
            })
        })
    }

    private fun telegramError(code: Int, description: String) =
        json(code, buildJsonObject { put("ok", false); put("error_code", code); put("description", description) })
}
