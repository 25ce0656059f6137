/*
 * Holds three DataStore string preference keys for account sync state: a plain state value, a
 * cipher value and an IV, each named under the account_sync_v2 prefix.
 */
package app.auth;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public abstract class AccountSyncKeys {
    public static final Preferences.Key<String> accountSyncStateKey = PreferencesKeys.stringKey("account_sync_v2_state");
    public static final Preferences.Key<String> accountSyncStateCipherKey = PreferencesKeys.stringKey("account_sync_v2_state_cipher");
    public static final Preferences.Key<String> accountSyncStateIvKey = PreferencesKeys.stringKey("account_sync_v2_state_iv");
}
