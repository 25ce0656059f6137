/*
 * Declares the typed DataStore keys for application-wide settings and exposes one read-only flow
 * per setting, all built from a single DataStore obtained from AppDataStore. Each flow wraps that
 * store's data flow together with an integer that MappedFlow or PreferenceFlow receives; those
 * classes decide what each number selects, so a number must not change without checking them.
 * Writes go through PreferencesKt.edit with small SuspendLambda edit blocks (SetStringEdit here,
 * and LockTypeEditor, ThemeScaleEditor and BuildEditor elsewhere), each setting one key on the
 * MutablePreferences it is handed. saveLanguage also mirrors the language into plain
 * SharedPreferences before the suspending write.
 */
package app.settings2;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.datastore.preferences.core.PreferencesKt;

import java.util.Set;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.settings.MappedFlow;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;

/**
 * The application-scoped preferences (theme, language, text scale, global
 * notification, security and access-point defaults) held in the shared DataStore.
 */
public final class AppPreferences {

    /**
     * The key name strings, not the Java field names, are what is persisted, so renaming a string
     * leaves values saved under the old name unreachable through these keys.
     */
    public static final Preferences.Key<String> themeModeKey = PreferencesKeys.stringKey("theme_mode");
    public static final Preferences.Key<String> lockTypeKey = PreferencesKeys.stringKey("lock_type");
    /**
     * Both keys hold plain strings; nothing in this class transforms or checks what a writer puts
     * under them.
     */
    public static final Preferences.Key<String> pinHashKey = PreferencesKeys.stringKey("pin_hash");
    public static final Preferences.Key<String> patternHashKey = PreferencesKeys.stringKey("pattern_hash");
    /**
     * A boolean switch and an int interval; the interval's stored name ends in _min, and no range
     * limit is applied here.
     */
    public static final Preferences.Key<Boolean> notifEnabledKey = PreferencesKeys.booleanKey("notif_enabled");
    public static final Preferences.Key<Integer> notifIntervalMinKey = PreferencesKeys.intKey("notif_interval_min");
    public static final Preferences.Key<Boolean> routerConnectivityNotifKey = PreferencesKeys.booleanKey("router_connectivity_notif_enabled");
    public static final Preferences.Key<Boolean> autoConnectKey = PreferencesKeys.booleanKey("auto_connect");
    /**
     * Kept separate from autoConnectKey, so the two booleans can be set independently of each
     * other.
     */
    public static final Preferences.Key<Boolean> autoConnectSuppressedKey = PreferencesKeys.booleanKey("auto_connect_suppressed");

    /**
     * Monitor switch plus two int intervals, again unbounded in this class.
     */
    public static final Preferences.Key<Boolean> subscriptionMonitorKey = PreferencesKeys.booleanKey("subscription_monitor_enabled");
    public static final Preferences.Key<Integer> subscriptionIntervalMinKey = PreferencesKeys.intKey("subscription_monitor_interval_min");
    public static final Preferences.Key<Integer> systemNotificationIntervalMinKey = PreferencesKeys.intKey("system_notification_interval_min");

    /**
     * Detail mode is a free-form string; any string a writer stores is kept as is.
     */
    public static final Preferences.Key<String> notificationDetailModeKey = PreferencesKeys.stringKey("notification_detail_mode");
    public static final Preferences.Key<Boolean> notificationQuietHoursKey = PreferencesKeys.booleanKey("notification_quiet_hours");
    /**
     * Start and end are separate ints named as minute counts; nothing here requires start to
     * precede end or limits either value to a day.
     */
    public static final Preferences.Key<Integer> notificationQuietStartKey = PreferencesKeys.intKey("notification_quiet_start_minutes");
    public static final Preferences.Key<Integer> notificationQuietEndKey = PreferencesKeys.intKey("notification_quiet_end_minutes");
    /**
     * A string set, so adding an exception that is already present leaves the stored set
     * unchanged.
     */
    public static final Preferences.Key<Set<String>> notificationQuietExceptionsKey = PreferencesKeys.stringSetKey("notification_quiet_exceptions");
    public static final Preferences.Key<Boolean> vpnAutoReconnectKey = PreferencesKeys.booleanKey("vpn_auto_reconnect");
    public static final Preferences.Key<String> appLanguageKey = PreferencesKeys.stringKey("app_language");

    /**
     * Written as a boxed Float by ThemeScaleEditor; no range is enforced on the scale.
     */
    public static final Preferences.Key<Float> fontScaleKey = PreferencesKeys.floatKey("font_scale");
    public static final Preferences.Key<Boolean> onboardingDoneKey = PreferencesKeys.booleanKey("onboarding_done");
    /**
     * BuildEditor writes a fixed integer under this key.
     */
    public static final Preferences.Key<Integer> lastSeenBuildKey = PreferencesKeys.intKey("last_seen_build");
    public static final Preferences.Key<String> accentColorKey = PreferencesKeys.stringKey("accent_color");
    /**
     * HTTP allowance is a boolean, while the preferred scheme is a separate string, so the two can
     * disagree.
     */
    public static final Preferences.Key<Boolean> apBrowserHttpAllowedKey = PreferencesKeys.booleanKey("ap_browser_http_allowed");
    public static final Preferences.Key<String> apBrowserPreferredSchemeKey = PreferencesKeys.stringKey("ap_browser_preferred_scheme");
    /**
     * Int count named in seconds, unlike the minute-based keys above.
     */
    public static final Preferences.Key<Integer> apIpScanDurationSecondsKey = PreferencesKeys.intKey("ap_ip_scan_duration_seconds");
    public static final Preferences.Key<Boolean> apAutoOpenReadyKey = PreferencesKeys.booleanKey("ap_auto_open_ready");
    public static final Preferences.Key<Boolean> apAutoFollowSafeRepairKey = PreferencesKeys.booleanKey("ap_auto_follow_safe_repair");

    // Bypass lifetimes for the access-point range / IP / MAC features, in minutes.
    public static final Preferences.Key<Integer> apRangeBypassExpiryMinutesKey = PreferencesKeys.intKey("ap_range_bypass_expiry_minutes");
    public static final Preferences.Key<Integer> apIpBypassExpiryMinutesKey = PreferencesKeys.intKey("ap_ip_bypass_expiry_minutes");
    public static final Preferences.Key<Integer> apMacBypassExpiryMinutesKey = PreferencesKeys.intKey("ap_mac_bypass_expiry_minutes");

    /**
     * Kept so saveLanguage can reach SharedPreferences.
     */
    public final Context context;
    /**
     * The single store behind every flow below and behind the edit in saveLanguage.
     */
    public final DataStore dataStore;
    /**
     * Every flow field wraps the data flow of the same dataStore, so they all observe one
     * underlying store.
     */
    public final MappedFlow themeMode;
    public final MappedFlow lockType;
    public final MappedFlow pinHash;
    public final MappedFlow patternHash;
    public final MappedFlow notifEnabled;
    public final MappedFlow notifInterval;
    /**
     * These three use PreferenceFlow, whose selector numbers start again at 0 and are independent
     * of the MappedFlow numbers.
     */
    public final PreferenceFlow autoConnect;
    public final PreferenceFlow autoConnectSuppressed;
    public final PreferenceFlow subscriptionMonitor;
    public final MappedFlow subscriptionInterval;
    public final MappedFlow systemNotifInterval;
    public final MappedFlow notificationDetail;
    public final MappedFlow quietHours;
    public final MappedFlow quietStart;
    public final MappedFlow quietEnd;
    public final MappedFlow quietExceptions;
    public final MappedFlow vpnAutoReconnect;
    public final MappedFlow appLanguage;
    public final MappedFlow fontScale;
    public final MappedFlow onboardingDone;
    public final MappedFlow lastSeenBuild;
    public final MappedFlow accentColor;
    public final MappedFlow apBrowserHttp;
    public final MappedFlow apBrowserScheme;
    public final MappedFlow ipScanDuration;
    public final MappedFlow autoOpenReady;
    public final MappedFlow autoFollowSafeRepair;
    public final MappedFlow rangeBypassExpiry;
    public final MappedFlow ipBypassExpiry;
    public final MappedFlow macBypassExpiry;

    /**
     * Only dataStore has to be assigned first; after that each flow is built from its own
     * getData() call, and the order of the remaining assignments carries no meaning.
     */
    public AppPreferences(Context context) {
        this.context = context;
        // Must precede every getData() call below, which would otherwise dereference a null field.
        dataStore = AppDataStore.appPreferenceDataStore(context);
        Flow data = dataStore.getData();
        // Selector numbers do not follow field order (themeMode gets 13, lockType 23); only each
        // field-to-number pairing matters.
        themeMode = new MappedFlow(data, 13);
        Flow data1 = dataStore.getData();
        lockType = new MappedFlow(data1, 23);
        Flow data2 = dataStore.getData();
        pinHash = new MappedFlow(data2, 26);
        Flow data3 = dataStore.getData();
        patternHash = new MappedFlow(data3, 27);
        Flow data4 = dataStore.getData();
        notifEnabled = new MappedFlow(data4, 28);
        Flow data5 = dataStore.getData();
        notifInterval = new MappedFlow(data5, 29);
        Flow data6 = dataStore.getData();
        // Selectors 0, 1 and 2 here are PreferenceFlow's own numbering, not MappedFlow's.
        autoConnect = new PreferenceFlow(data6, 0);
        Flow data7 = dataStore.getData();
        autoConnectSuppressed = new PreferenceFlow(data7, 1);
        Flow data8 = dataStore.getData();
        subscriptionMonitor = new PreferenceFlow(data8, 2);
        Flow data9 = dataStore.getData();
        subscriptionInterval = new MappedFlow(data9, 3);
        Flow data10 = dataStore.getData();
        systemNotifInterval = new MappedFlow(data10, 4);
        Flow data11 = dataStore.getData();
        notificationDetail = new MappedFlow(data11, 5);
        Flow data12 = dataStore.getData();
        quietHours = new MappedFlow(data12, 6);
        Flow data13 = dataStore.getData();
        quietStart = new MappedFlow(data13, 7);
        Flow data14 = dataStore.getData();
        quietEnd = new MappedFlow(data14, 8);
        Flow data15 = dataStore.getData();
        quietExceptions = new MappedFlow(data15, 9);
        Flow data16 = dataStore.getData();
        vpnAutoReconnect = new MappedFlow(data16, 10);
        Flow data17 = dataStore.getData();
        appLanguage = new MappedFlow(data17, 11);
        Flow data18 = dataStore.getData();
        fontScale = new MappedFlow(data18, 12);
        Flow data19 = dataStore.getData();
        // Selector 14 follows 12 for fontScale, since 13 is already taken by themeMode.
        onboardingDone = new MappedFlow(data19, 14);
        dataStore.getData();
        Flow data21 = dataStore.getData();
        lastSeenBuild = new MappedFlow(data21, 15);
        Flow data22 = dataStore.getData();
        accentColor = new MappedFlow(data22, 16);
        Flow data23 = dataStore.getData();
        apBrowserHttp = new MappedFlow(data23, 17);
        Flow data24 = dataStore.getData();
        apBrowserScheme = new MappedFlow(data24, 18);
        Flow data25 = dataStore.getData();
        ipScanDuration = new MappedFlow(data25, 19);
        Flow data26 = dataStore.getData();
        autoOpenReady = new MappedFlow(data26, 20);
        Flow data27 = dataStore.getData();
        autoFollowSafeRepair = new MappedFlow(data27, 21);
        Flow data28 = dataStore.getData();
        rangeBypassExpiry = new MappedFlow(data28, 22);
        Flow data29 = dataStore.getData();
        ipBypassExpiry = new MappedFlow(data29, 24);
        Flow data30 = dataStore.getData();
        macBypassExpiry = new MappedFlow(data30, 25);
    }

    /**
     * Caches the language in plain SharedPreferences for early startup reads,
     * then stores it in the DataStore.
     */
    public final Object saveLanguage(String language, SuspendLambda continuation) {
        // Mode 0 is Context.MODE_PRIVATE. apply() queues the write and returns at once, so this
        // cache is updated before the DataStore edit starts and stays updated even if that edit
        // later fails.
        context.getSharedPreferences("app_lang_cache", 0).edit().putString("lang", language).apply();
        // The edit block captures the language; PreferencesKt.edit runs it against a
        // MutablePreferences inside one DataStore transaction.
        SetStringEdit edit = new SetStringEdit(language, null);
        Object result = PreferencesKt.edit(dataStore, edit, continuation);
        // When the edit suspends, the COROUTINE_SUSPENDED marker has to be returned unchanged so
        // the calling coroutine waits; any other result means the edit finished without
        // suspending, and Unit is reported.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
