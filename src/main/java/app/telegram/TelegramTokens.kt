package app.telegram

object TelegramTokens {
    // Regex patterns compiled once at object init.
    private val INVISIBLE_CHARS = Regex("[\\u200B-\\u200D\\uFEFF]")
    private val BOT_API_URL = Regex("(?i)api\\.telegram\\.org/bot([^/?#]+)")
    private val BOT_TOKEN = Regex("(\\d{5,}:[A-Za-z0-9_-]+)")
    private val CHAT_ID_PARAM = Regex("(?i)chat_id=([^&\\s]+)")
    private val TME_USERNAME = Regex("(?i)t\\.me/([A-Za-z0-9_]{4,})")
    private val NUMERIC_ID = Regex("-100\\d{5,}|-?\\d{4,}")

    /** Normalizes a Telegram bot-token input, stripping URL wrappers and surrounding quotes. */
    fun normalizeToken(raw: String): String {
        // Zero-width characters are removed before trimming, so a pasted token wrapped in them
        // still matches the patterns below.
        var token = raw.replace(INVISIBLE_CHARS, "").trim().trim('"', '\'')
        if (token.isBlank()) return ""

        // Strip Telegram API URL
        val urlMatch = BOT_API_URL.find(token)
        if (urlMatch != null) {
            // From a full API URL only the segment after "bot" is kept, up to the next slash,
            // query or fragment.
            token = urlMatch.groupValues.getOrNull(1) ?: token
        }
        // The length check keeps a bare "bot" input unchanged instead of reducing it to empty.
        if (token.startsWith("bot", ignoreCase = true) && token.length > 3) {
            token = token.drop(3)
        }
        // Extract bot token pattern
        val tokenMatch = BOT_TOKEN.find(token)
        if (tokenMatch != null) {
            token = tokenMatch.groupValues.getOrNull(1) ?: token
        }
        // If no token pattern matched, the cleaned input is returned as is rather than empty.
        return token.trim().trim('"', '\'')
    }

    /**
     * Normalizes an input string into a Telegram chat identifier when possible.
     * Accepts usernames (@name), t.me/name, chat_id= parameters, or numeric IDs.
     */
    fun normalizeChatId(raw: String): String {
        var chat = raw.replace(INVISIBLE_CHARS, "").trim().trim('"', '\'')
        if (chat.isBlank()) return ""

        // Extract chat_id query parameter
        val chatMatch = CHAT_ID_PARAM.find(chat)
        if (chatMatch != null) {
            chat = chatMatch.groupValues.getOrNull(1) ?: chat
        }
        // An "@name" input keeps only the text before the first space.
        if (chat.startsWith("@")) {
            return chat.substringBefore(' ').trim().trim('"', '\'')
        }
        // Normalize usernames
        val tmeMatch = TME_USERNAME.find(chat)
        if (tmeMatch != null) {
            val username = tmeMatch.groupValues.getOrNull(1)
            if (username != null) return "@$username"
        }
        // Numeric chat IDs
        val numericMatch = NUMERIC_ID.find(chat)
        if (numericMatch != null) {
            return numericMatch.value
        }
        return chat.trim().trim('"', '\'')
    }
}
