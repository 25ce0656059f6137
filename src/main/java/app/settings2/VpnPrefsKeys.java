/*
 * Holds the string preference key cloud_vpn_entries, under which cloud VPN entries are stored.
 */
package app.settings2;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public abstract class VpnPrefsKeys {
    public static final Preferences.Key<String> cloudEntriesKey = PreferencesKeys.stringKey("cloud_vpn_entries");
}
