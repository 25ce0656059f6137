/*
 * Holds the one string-set key for stored IP scan ranges; being a set, it keeps no duplicate range
 * strings.
 */
package app.settings2;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import java.util.Set;

public abstract class IpScanPreferenceKeys {
    public static final Preferences.Key<Set<String>> ipScanRangesKey = PreferencesKeys.stringSetKey("ip_scan_ranges");
}
