/*
 * Declares the typed DataStore keys for the print settings, covering grid counts (int), text sizes
 * (float), show toggles (boolean), layout and background strings, and template string sets. A
 * stored value is found by both its name string and its type, so renaming a string leaves data
 * written under the old name unreachable. Reusing a name with a different type would make the two
 * keys refer to the same entry.
 */
package app.settings2;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import java.util.Set;

public abstract class PrintKeys {
    /**
     * Reading a key that was never written yields null, so callers have to supply their own
     * defaults.
     */
    public static final Preferences.Key<Integer> columns = PreferencesKeys.intKey("print_columns");
    public static final Preferences.Key<Integer> rows = PreferencesKeys.intKey("print_rows");
    public static final Preferences.Key<Float> usernameSize = PreferencesKeys.floatKey("print_username_size");
    public static final Preferences.Key<Float> passwordSize = PreferencesKeys.floatKey("print_password_size");
    public static final Preferences.Key<Float> infoSize = PreferencesKeys.floatKey("print_info_size");
    /**
     * Each show flag is stored on its own, so turning one on or off leaves the others unchanged.
     */
    public static final Preferences.Key<Boolean> showNetwork = PreferencesKeys.booleanKey("print_show_network");
    public static final Preferences.Key<Boolean> showDuration = PreferencesKeys.booleanKey("print_show_duration");
    public static final Preferences.Key<Boolean> showPrice = PreferencesKeys.booleanKey("print_show_price");
    public static final Preferences.Key<Boolean> showData = PreferencesKeys.booleanKey("print_show_data");
    public static final Preferences.Key<Boolean> showQr = PreferencesKeys.booleanKey("print_show_qr");
    /**
     * The name strings, including their suffixes, must stay exactly as they are to keep finding
     * values that are already stored.
     */
    public static final Preferences.Key<String> layoutOrder = PreferencesKeys.stringKey("print_layout_order_v2");
    public static final Preferences.Key<String> layoutPositions = PreferencesKeys.stringKey("print_layout_positions_v1");
    public static final Preferences.Key<String> backgroundUri = PreferencesKeys.stringKey("print_background_uri");
    /**
     * Each template set is stored as one string set, so adding or removing a template means
     * rewriting the whole set.
     */
    public static final Preferences.Key<Set<String>> templates = PreferencesKeys.stringSetKey("print_templates_v1");
    public static final Preferences.Key<String> selectedTemplate = PreferencesKeys.stringKey("print_selected_template_v1");
    public static final Preferences.Key<Set<String>> advTemplates = PreferencesKeys.stringSetKey("print_adv_templates_v1");
}
