/*
 * Declares the DataStore keys for the router connection, the account session and profile, and the
 * Telegram settings, all created once when the class loads. The static block assigns the final
 * fields that have no initializer; the keys declared with an initializer are created before it
 * runs. The string names are what is persisted, so renaming one leaves values saved under the old
 * name unreachable.
 */
package app.settings2;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public abstract class MikrotikPreferenceKeys {
    /**
     * Host, port and the TLS switch are separate entries of different types, so each can be
     * missing on its own.
     */
    public static final Preferences.Key<String> mikrotikHostKey = PreferencesKeys.stringKey("mikrotik_host");
    public static final Preferences.Key<Integer> mikrotikPortKey = PreferencesKeys.intKey("mikrotik_port");
    public static final Preferences.Key<Boolean> mikrotikUseTlsKey = PreferencesKeys.booleanKey("mikrotik_use_tls");
    public static final Preferences.Key<String> mikrotikUsernameKey = PreferencesKeys.stringKey("mikrotik_username");
    /**
     * The password is kept as two strings, a cipher text and an IV, under separate keys; nothing
     * here ties them together, so code that rewrites one must rewrite the other.
     */
    public static final Preferences.Key<String> mikrotikPasswordCipherKey = PreferencesKeys.stringKey("mikrotik_password_cipher");
    public static final Preferences.Key<String> mikrotikPasswordIvKey = PreferencesKeys.stringKey("mikrotik_password_iv");
    /**
     * Two router-list keys with different names are both declared; they are independent entries in
     * the store.
     */
    public static final Preferences.Key<String> mikrotikRoutersV2Key = PreferencesKeys.stringKey("mikrotik_routers_v2");
    public static final Preferences.Key<String> mikrotikRoutersV3Key = PreferencesKeys.stringKey("mikrotik_routers_v3");
    /**
     * A plain string id; this class does not check that it matches any stored router.
     */
    public static final Preferences.Key<String> mikrotikLastUsedIdKey = PreferencesKeys.stringKey("mikrotik_last_used_id");

    /**
     * These finals get their values only in the static block below, which Java requires to assign
     * each exactly once.
     */
    public static final Preferences.Key<String> authTokenKey;
    public static final Preferences.Key<String> refreshTokenKey;
    public static final Preferences.Key<String> authTokenCipherKey;
    public static final Preferences.Key<String> authTokenIvKey;
    public static final Preferences.Key<String> refreshTokenCipherKey;
    public static final Preferences.Key<String> refreshTokenIvKey;
    public static final Preferences.Key<String> userIdKey;
    public static final Preferences.Key<String> userNameKey;
    public static final Preferences.Key<String> userPhoneKey;
    public static final Preferences.Key<Boolean> userIsPremiumKey;
    public static final Preferences.Key<String> userExpirationDateKey;
    public static final Preferences.Key<String> userEntitlementTierKey;
    public static final Preferences.Key<String> userTrialEndsAtKey;
    public static final Preferences.Key<Boolean> hasRegisteredBeforeKey;
    public static final Preferences.Key<String> syncOwnerAccountIdKey;

    /**
     * Telegram bot token and chat id: each a ciphertext and IV pair, plus the plain value that
     * older versions stored and that is read only while neither half of the pair exists.
     */
    public static final Preferences.Key<String> telegramBotTokenKey = PreferencesKeys.stringKey("telegram_bot_token");
    /**
     * The cipher and IV keys for the bot token are named telegramTokenTokenKey and
     * telegramTokenVectorKey, and the chat id pair follows the same pattern.
     */
    public static final Preferences.Key<String> telegramTokenTokenKey = PreferencesKeys.stringKey("telegram_bot_token_cipher");
    public static final Preferences.Key<String> telegramTokenVectorKey = PreferencesKeys.stringKey("telegram_bot_token_iv");
    public static final Preferences.Key<String> telegramChatIdKey = PreferencesKeys.stringKey("telegram_chat_id");
    public static final Preferences.Key<String> telegramChatIdTokenKey = PreferencesKeys.stringKey("telegram_chat_id_cipher");
    public static final Preferences.Key<String> telegramChatIdVectorKey = PreferencesKeys.stringKey("telegram_chat_id_iv");

    static {
        PreferencesKeys.stringKey("last_traffic_interface");
        PreferencesKeys.booleanKey("system_monitoring_enabled");
        PreferencesKeys.stringSetKey("system_monitoring_topics");
        // Auth and refresh tokens each have a plain key and a separate cipher and IV pair, all
        // stored as strings.
        authTokenKey = PreferencesKeys.stringKey("auth_token");
        refreshTokenKey = PreferencesKeys.stringKey("refresh_token");
        authTokenCipherKey = PreferencesKeys.stringKey("auth_token_cipher");
        authTokenIvKey = PreferencesKeys.stringKey("auth_token_iv");
        refreshTokenCipherKey = PreferencesKeys.stringKey("refresh_token_cipher");
        refreshTokenIvKey = PreferencesKeys.stringKey("refresh_token_iv");
        // Profile fields are strings, including the expiration and trial end values, so any date
        // parsing is left to the readers.
        userIdKey = PreferencesKeys.stringKey("user_id");
        userNameKey = PreferencesKeys.stringKey("user_name");
        userPhoneKey = PreferencesKeys.stringKey("user_phone");
        // The only boolean among the profile keys.
        userIsPremiumKey = PreferencesKeys.booleanKey("user_is_premium");
        userExpirationDateKey = PreferencesKeys.stringKey("user_expiration_date");
        userEntitlementTierKey = PreferencesKeys.stringKey("user_entitlement_tier");
        userTrialEndsAtKey = PreferencesKeys.stringKey("user_trial_ends_at");
        // A boolean kept apart from the session and profile keys.
        hasRegisteredBeforeKey = PreferencesKeys.booleanKey("has_registered_before");
        syncOwnerAccountIdKey = PreferencesKeys.stringKey("sync_owner_account_id");
    }
}
