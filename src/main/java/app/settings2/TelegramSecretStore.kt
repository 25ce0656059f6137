package app.settings2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.validation.EncryptedPayload
import kotlinx.coroutines.flow.map
import app.security.CipherEngine
import kotlin.jvm.internal.Ref

/**
 * Telegram credentials are kept as a ciphertext and IV pair, with a plain legacy value read only
 * while neither half is stored.
 */
class TelegramSecretStore(val dataStore: DataStore<Preferences>) {
    /**
     * Values written with these cipher settings can only be read back with the same two arguments.
     */
    private val cipher = CipherEngine("mikrotik_telegram_secrets")
    val credentialFlow = dataStore.data.map { preferences ->
        readCredentials(
            this,
            preferences,
            MikrotikPreferenceKeys.telegramTokenTokenKey,
            MikrotikPreferenceKeys.telegramTokenVectorKey,
            MikrotikPreferenceKeys.telegramBotTokenKey
        )
    }
    val legacyCredentialFlow =
        dataStore.data.map { preferences ->
            readCredentials(
                this,
                preferences,
                MikrotikPreferenceKeys.telegramChatIdTokenKey,
                MikrotikPreferenceKeys.telegramChatIdVectorKey,
                MikrotikPreferenceKeys.telegramChatIdKey
            )
        }
    /**
     * The bot token and the chat id, as the settings screen shows them.
     */
    val botTokenFlow = credentialFlow
    val chatIdFlow = legacyCredentialFlow

    suspend fun runMigration(): Boolean {
        val changed = Ref.BooleanRef()
        dataStore.edit(SavedLoginMigrator(this, changed))
        return changed.element
    }

    suspend fun saveCredentials(
        value: String,
        tokenKey: Preferences.Key<String>,
        ivKey: Preferences.Key<String>,
        legacyKey: Preferences.Key<String>
    ) {
        // A blank value is passed on as null instead of being encrypted.
        val encrypted = if (value.isBlank()) {
            null
        } else {
            encryptVerified(value)
        }
        dataStore.edit { preferences ->
            // Both halves of the pair are written or cleared together, and the plain legacy value
            // goes either way, so a reader never falls back to an outdated plain value.
            if (encrypted == null) {
                preferences.remove(tokenKey)
                preferences.remove(ivKey)
            } else {
                preferences[tokenKey] = encrypted.ciphertext
                preferences[ivKey] = encrypted.iv
            }
            preferences.remove(legacyKey)
        }
    }

    /**
     * Throws IllegalStateException when the payload does not decrypt back to the same text, so
     * nothing unreadable is handed on to be saved.
     */
    fun encryptVerified(plaintext: String): EncryptedPayload {
        val encrypted = cipher.encrypt(plaintext)
        check(cipher.decrypt(encrypted) == plaintext) {
            "Telegram credential encryption verification failed"
        }
        return encrypted
    }

    companion object {
        // The process-wide instance, created once by AppContainer under lock.
        @Volatile
        var instance: TelegramSecretStore? = null
        val lock = Any()

        internal fun readCredentials(
            store: TelegramSecretStore,
            preferences: Preferences,
            tokenKey: Preferences.Key<String>,
            ivKey: Preferences.Key<String>,
            legacyKey: Preferences.Key<String>
        ): String {
            val ciphertext = preferences[tokenKey]
            val iv = preferences[ivKey]
            // Only when both halves are absent does the legacy plain value apply, giving an empty
            // string if that is unset too.
            if (ciphertext == null && iv == null) return preferences[legacyKey].orEmpty()
            // Having just one half, or a blank one, counts as corrupt and is not treated as unset.
            if (ciphertext.isNullOrBlank() || iv.isNullOrBlank()) {
                throw CredentialException()
            }
            return try {
                store.cipher.decrypt(EncryptedPayload(ciphertext, iv))
            } catch (e: Exception) {
                throw CredentialException(e)
            }
        }
    }
}

/** A stored Telegram credential that cannot be read: one half of its pair is missing or it does not decrypt. */
class CredentialException(cause: Throwable? = null) :
    IllegalStateException("Stored Telegram credentials cannot be read", cause)
