/*
 * Replaces both stored Telegram credential pairs inside a DataStore edit, but only when the values
 * they decrypt to still equal expectedToken and expectedChatId. Both current values come from
 * TelegramSecretStore.readCredentials, which falls back to the plain legacy key when a pair is
 * absent. A CredentialException from that read escapes invoke and aborts the edit.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences
import app.validation.EncryptedPayload
import kotlin.jvm.internal.Ref

class CompareAndSwapCredentials(
    private val repository: TelegramSecretStore,
    private val expectedToken: String,
    private val expectedChatId: String,
    private val firstCredentials: EncryptedPayload,
    private val secondCredentials: EncryptedPayload,
    private val applied: Ref.BooleanRef
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        val currentToken = MikrotikPreferenceKeys.telegramTokenTokenKey
        val currentChatId = MikrotikPreferenceKeys.telegramTokenVectorKey
        val backupToken = MikrotikPreferenceKeys.telegramChatIdTokenKey
        val backupChatId = MikrotikPreferenceKeys.telegramChatIdVectorKey
        val hasExpected =
            TelegramSecretStore.readCredentials(
                repository,
                preferences,
                currentToken,
                currentChatId,
                MikrotikPreferenceKeys.telegramBotTokenKey
            ) == expectedToken &&
                TelegramSecretStore.readCredentials(
                    repository,
                    preferences,
                    backupToken,
                    backupChatId,
                    MikrotikPreferenceKeys.telegramChatIdKey
                ) == expectedChatId
        // Returning here leaves every key as it was and applied untouched, so the caller sees no
        // swap when either stored value differs from what it expected.
        if (!hasExpected) return
        preferences[currentToken] = firstCredentials.ciphertext
        preferences[currentChatId] = firstCredentials.iv
        preferences[backupToken] = secondCredentials.ciphertext
        preferences[backupChatId] = secondCredentials.iv
        // With both encrypted pairs now set, readCredentials no longer falls back to these plain
        // keys, so their copies are dropped.
        preferences.remove(MikrotikPreferenceKeys.telegramBotTokenKey)
        preferences.remove(MikrotikPreferenceKeys.telegramChatIdKey)
        // This is set only after all six writes, as the caller's sign that the swap took place.
        applied.element = true
    }
}
