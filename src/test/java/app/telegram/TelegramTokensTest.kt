/*
 * Checks how TelegramTokens pulls a bot token and a chat id out of pasted text such as URLs, bot
 * prefixes, quotes, invisible characters, query parameters and labels.
 */
package app.telegram

import org.junit.Assert.assertEquals
import org.junit.Test

class TelegramTokensTest {

    @Test
    fun tokenIsTakenFromPastedUrlsAndWrappers() {
        assertEquals("123456:AbC_d-9", TelegramTokens.normalizeToken("https://api.telegram.org/bot123456:AbC_d-9/sendMessage"))
        assertEquals("123456:AbC", TelegramTokens.normalizeToken("\u200B \"bot123456:AbC\" "))
        // Text made only of spaces and invisible characters trims down to an empty token.
        assertEquals("", TelegramTokens.normalizeToken("  \uFEFF "))
        // A bare prefix with nothing after it is returned unchanged, and so is text that is not a
        // token.
        assertEquals("bot", TelegramTokens.normalizeToken("bot"))
        assertEquals("not-a-token", TelegramTokens.normalizeToken("not-a-token"))
    }

    @Test
    fun chatIdAcceptsUsernamesLinksParametersAndNumbers() {
        // Words after a username are dropped.
        assertEquals("@alerts", TelegramTokens.normalizeChatId("@alerts channel"))
        assertEquals("@my_group", TelegramTokens.normalizeChatId("https://t.me/my_group"))
        assertEquals("-1001234567", TelegramTokens.normalizeChatId("sendMessage?chat_id=-1001234567&text=hi"))
        // A label before a number is stripped, leaving only the digits.
        assertEquals("987654", TelegramTokens.normalizeChatId("id: 987654"))
        assertEquals("", TelegramTokens.normalizeChatId("'' "))
    }
}
