/*
 * A preferences migration step that moves the plain Telegram bot token and chat id into encrypted
 * form. Each value migrates only when its ciphertext key is missing or blank and the plain value
 * is non-blank. The ciphertext and IV are then stored, the plain key is removed, and the shared
 * flag is set.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.jvm.internal.Ref

class SavedLoginMigrator(
    private val store: TelegramSecretStore,
    private val changed: Ref.BooleanRef
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(raw: MutablePreferences) {
        val tokenCipher = MikrotikPreferenceKeys.telegramTokenTokenKey
        val tokenIv = MikrotikPreferenceKeys.telegramTokenVectorKey
        val token = MikrotikPreferenceKeys.telegramBotTokenKey
        var token4 = token
        val tokenPayload = TelegramSecretStore.readCredentials(store, raw, tokenCipher, tokenIv, token)
        val chatCipher = MikrotikPreferenceKeys.telegramChatIdTokenKey
        val chatIv = MikrotikPreferenceKeys.telegramChatIdVectorKey
        var chatCipher1 = chatCipher
        var chatIv1 = chatIv
        val chat = MikrotikPreferenceKeys.telegramChatIdKey
        val chatPayload = TelegramSecretStore.readCredentials(store, raw, chatCipher, chatIv, chat)
        // Plain values are only migrated when no encrypted value is stored yet.
        val migratedToken = if (raw[tokenCipher].isNullOrBlank()) {
            raw[token4]?.takeIf { it.isNotBlank() }?.let { store.encryptVerified(it) }
        } else null
        val migratedChat = if (raw[chatCipher1].isNullOrBlank()) {
            raw[chat]?.takeIf { it.isNotBlank() }?.let { store.encryptVerified(it) }
        } else null
        migratedToken?.let {
            raw[tokenCipher] = it.ciphertext
            raw[tokenIv] = it.iv
            raw.remove(token4)
            // The flag is only ever set here, so it stays true if either value migrated.
            changed.element = true
        }
        migratedChat?.let {
            raw[chatCipher1] = it.ciphertext
            raw[chatIv1] = it.iv
            raw.remove(chat)
            changed.element = true
        }
    }
}
