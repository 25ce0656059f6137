/*
 * Works as an edit over MutablePreferences, handling the access token first and then the refresh
 * token in the same way. For each non-blank plaintext token it either confirms that an existing
 * ciphertext and IV pair decrypts back to it, or creates and verifies a new pair. Only then does
 * it delete the plaintext and raise the shared changed flag. Any failed check throws before that
 * token's plaintext key is removed.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences
import app.validation.EncryptedPayload
import kotlin.jvm.internal.Ref

/**
 * Moves plaintext tokens into their encrypted copies, verifying each round trip
 * before the plaintext entry is removed.
 */
class TokenMigrationUpdate(
    private val migrator: RouterStore,
    private val changed: Ref.BooleanRef,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        // A blank value counts as absent, so a blank plaintext is left stored and never migrated.
        val access = prefs[MikrotikPreferenceKeys.authTokenKey]?.takeIf { it.isNotBlank() }
        val refresh = prefs[MikrotikPreferenceKeys.refreshTokenKey]?.takeIf { it.isNotBlank() }
        if (access != null) {
            val ciphertext = prefs[MikrotikPreferenceKeys.authTokenCipherKey]?.takeIf { it.isNotBlank() }
            val iv = prefs[MikrotikPreferenceKeys.authTokenIvKey]?.takeIf { it.isNotBlank() }
            // Both parts must be non-blank; if only one is stored, a fresh pair overwrites it.
            if (ciphertext != null && iv != null) {
                check(migrator.tokenCipher.decrypt(EncryptedPayload(ciphertext, iv)) == access) { "Access token copies disagree; plaintext was preserved" }
            } else {
                // The round trip is checked before writing, so a failing cipher leaves the stored
                // keys untouched.
                val created = migrator.tokenCipher.encrypt(access)
                check(migrator.tokenCipher.decrypt(created) == access) { "Access token migration verification failed" }
                prefs[MikrotikPreferenceKeys.authTokenCipherKey] = created.ciphertext
                prefs[MikrotikPreferenceKeys.authTokenIvKey] = created.iv
            }
            prefs.remove(MikrotikPreferenceKeys.authTokenKey)
            // The caller's flag is set only when a plaintext key was actually removed.
            changed.element = true
        }
        // If this branch throws, the access-token changes already made to the same prefs object
        // are not rolled back here.
        if (refresh != null) {
            val ciphertext = prefs[MikrotikPreferenceKeys.refreshTokenCipherKey]?.takeIf { it.isNotBlank() }
            val iv = prefs[MikrotikPreferenceKeys.refreshTokenIvKey]?.takeIf { it.isNotBlank() }
            if (ciphertext != null && iv != null) {
                check(migrator.tokenCipher.decrypt(EncryptedPayload(ciphertext, iv)) == refresh) { "Refresh token copies disagree; plaintext was preserved" }
            } else {
                val created = migrator.tokenCipher.encrypt(refresh)
                check(migrator.tokenCipher.decrypt(created) == refresh) { "Refresh token migration verification failed" }
                prefs[MikrotikPreferenceKeys.refreshTokenCipherKey] = created.ciphertext
                prefs[MikrotikPreferenceKeys.refreshTokenIvKey] = created.iv
            }
            prefs.remove(MikrotikPreferenceKeys.refreshTokenKey)
            changed.element = true
        }
    }
}
