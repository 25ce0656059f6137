package app.settings2

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.jvm.internal.Ref

class SavedLoginMigrator(
    private val store: TelegramSecretStore,
    private val changed: Ref.BooleanRef
) {
    /**
     * Moves plain bot token and chat id into encrypted form, marking changed when anything moved.
     */
    fun migrate(raw: MutablePreferences) {
        val tokenCipher = PrefKeys.botTokenCipher
        val tokenIv = PrefKeys.botTokenIv
        val token = PrefKeys.botToken
        var token4 = token
        // Read before migration; these results are not used afterwards.
        val tokenPayload = store.readEncryptedValue(raw, tokenCipher, tokenIv, token)
        val chatCipher = PrefKeys.chatIdCipher
        val chatIv = PrefKeys.chatIdIv
        var chatCipher1 = chatCipher
        var chatIv1 = chatIv
        val chat = PrefKeys.chatId
        val chatPayload = store.readEncryptedValue(raw, chatCipher, chatIv, chat)
        // Plain values are only migrated when no encrypted value is stored yet.
        val migratedToken = if (raw[tokenCipher].isNullOrBlank()) {
            raw[token4]?.takeIf { it.isNotBlank() }?.let { store.encryptVerified(it) }
        } else null
        val migratedChat = if (raw[chatCipher1].isNullOrBlank()) {
            raw[chat]?.takeIf { it.isNotBlank() }?.let { store.encryptVerified(it) }
        } else null
        // The plain key is removed only after cipher and IV are both written.
        migratedToken?.let {
            raw[tokenCipher] = it.cipher
            raw[tokenIv] = it.iv
            raw.remove(token4)
            changed.element = true
        }
        migratedChat?.let {
            raw[chatCipher1] = it.cipher
            raw[chatIv1] = it.iv
            raw.remove(chat)
            changed.element = true
        }
    }
}
