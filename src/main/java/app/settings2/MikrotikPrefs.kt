/*
 * A holder of typed DataStore preference keys, grouped by what they store: router lists, the
 * active router, the oldest single-router settings, encrypted and plaintext tokens, the account
 * and the subscription. Most are aliases of MikrotikPreferenceKeys. Only the email, email-verified
 * flag, device id and subscription status keys are created here by name.
 */
package app.settings2

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * The keys RouterStore reads and writes: saved routers, the active router, the signed-in session
 * and the subscription. Keys that the older single-router and account code already stored
 * (MikrotikPreferenceKeys) are the same keys here, so their values carry over.
 */
object MikrotikPrefs {
    /** Schema-3 JSON list of saved routers (RouterStoreV3). */
    val KEY_ROUTERS: Preferences.Key<String> = MikrotikPreferenceKeys.mikrotikRoutersV3Key
    /** Older line-based router list, read only while KEY_ROUTERS is absent. */
    val KEY_LEGACY_ROUTERS: Preferences.Key<String> = MikrotikPreferenceKeys.mikrotikRoutersV2Key
    /**
     * Reuses the last-used router id key as the active router id.
     */
    val KEY_ACTIVE_ROUTER_ID: Preferences.Key<String> = MikrotikPreferenceKeys.mikrotikLastUsedIdKey

    // Oldest single-router format.
    val KEY_LEGACY_SERVER_HOST: Preferences.Key<String> = MikrotikPreferenceKeys.mikrotikHostKey
    /**
     * These are the only non-string legacy router keys: the port is an Int and the TLS flag a
     * Boolean.
     */
    val KEY_LEGACY_SERVER_PORT: Preferences.Key<Int> = MikrotikPreferenceKeys.mikrotikPortKey
    val KEY_LEGACY_USE_TLS: Preferences.Key<Boolean> = MikrotikPreferenceKeys.mikrotikUseTlsKey
    val KEY_LEGACY_USERNAME: Preferences.Key<String> = MikrotikPreferenceKeys.mikrotikUsernameKey
    /**
     * The legacy password is kept as ciphertext, with its IV under a separate key; both are needed
     * to read it back.
     */
    val KEY_LEGACY_PASSWORD: Preferences.Key<String> = MikrotikPreferenceKeys.mikrotikPasswordCipherKey
    val KEY_LEGACY_PASSWORD_IV: Preferences.Key<String> = MikrotikPreferenceKeys.mikrotikPasswordIvKey

    // Session tokens: ciphertext and IV pairs, and the plaintext tokens of older versions.
    val KEY_ACCESS_TOKEN: Preferences.Key<String> = MikrotikPreferenceKeys.authTokenCipherKey
    /**
     * Each encrypted token is a pair of keys, ciphertext and IV, and one is useless without the
     * other.
     */
    val KEY_ACCESS_TOKEN_IV: Preferences.Key<String> = MikrotikPreferenceKeys.authTokenIvKey
    val KEY_LEGACY_ACCESS_TOKEN: Preferences.Key<String> = MikrotikPreferenceKeys.authTokenKey
    /**
     * The refresh token follows the same three-key pattern as the access token.
     */
    val KEY_REFRESH_TOKEN: Preferences.Key<String> = MikrotikPreferenceKeys.refreshTokenCipherKey
    val KEY_REFRESH_TOKEN_IV: Preferences.Key<String> = MikrotikPreferenceKeys.refreshTokenIvKey
    val KEY_LEGACY_REFRESH_TOKEN: Preferences.Key<String> = MikrotikPreferenceKeys.refreshTokenKey

    // Signed-in account.
    val KEY_USER_ID: Preferences.Key<String> = MikrotikPreferenceKeys.userIdKey
    val KEY_USER_NAME: Preferences.Key<String> = MikrotikPreferenceKeys.userNameKey
    /**
     * These three keys are created here by name rather than taken from MikrotikPreferenceKeys.
     */
    val KEY_USER_EMAIL: Preferences.Key<String> = stringPreferencesKey("user_email")
    val KEY_EMAIL_VERIFIED: Preferences.Key<Boolean> = booleanPreferencesKey("user_email_verified")
    val KEY_DEVICE_ID: Preferences.Key<String> = stringPreferencesKey("device_id")

    /** The plan tier ("free", "trial", "pro", "lifetime"); planFlow derives the tier from it. */
    val KEY_SUBSCRIPTION_PLAN: Preferences.Key<String> = MikrotikPreferenceKeys.userEntitlementTierKey
    /**
     * The status is free text stored beside the plan tier, under its own key.
     */
    val KEY_SUBSCRIPTION_STATUS: Preferences.Key<String> = stringPreferencesKey("subscription_status")
    /**
     * The expiry is stored as text under the existing expiration-date key.
     */
    val KEY_SUBSCRIPTION_EXPIRES_AT: Preferences.Key<String> = MikrotikPreferenceKeys.userExpirationDateKey
}
