/*
 * Turns each value from an upstream flow into a single setting value and passes it to a downstream
 * collector. This makes a flow of Preferences snapshots or saved routers into a flow of one field.
 * The caseIndex fixed at construction picks both the input type expected and the key that is read.
 * A default is filled in when a key is absent, and some numeric settings are clamped to a range.
 * No state is kept between emissions, so each upstream value is mapped on its own.
 */
package app.settings

import androidx.datastore.preferences.core.Preferences
import app.settings2.AppPreferences
import app.settings2.SavedRouter
import app.update.UpdatePreferences
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

/**
 * Being a FlowCollector itself lets it sit between an upstream flow and the real collector;
 * caseIndex is a val, so one instance applies the same mapping to every value it receives.
 */
class PreferenceMapper(val collector: FlowCollector<Any?>, val caseIndex: Int) : FlowCollector<Any?> {
    /**
     * Every branch makes exactly one call to collector.emit, and since that call suspends, the
     * upstream producer waits until the downstream collector has taken the mapped value.
     */
    override suspend fun emit(value: Any?) {
        // Indices 0 and 1 expect a nullable SavedRouter, 2 to 28 expect Preferences; any other
        // index falls to the else branch. The indices are the variants MappedFlow passes (see its
        // table), each reading the AppPreferences key of the flow that uses it. A value of the wrong type for the index throws
        // ClassCastException.
        when (caseIndex) {
            0 -> {
                // A null router passes this nullable cast, so a missing saved router emits null
                // instead of throwing.
                val router = value as SavedRouter?
                val id = router?.id
                collector.emit(id)
            }
            1 -> {
                val router = value as SavedRouter?
                val label = router?.label ?: router?.credentials?.host
                collector.emit(label)
            }
            2 -> {
                val preferences = value as Preferences
                // The update status of UpdatePreferences.statusFlow: the version code of an APK that
                // is downloaded and ready to install, or null when there is none.
                @Suppress("UNCHECKED_CAST")
                collector.emit(preferences[UpdatePreferences.downloadedVersionCodeKey as Preferences.Key<Int>])
            }
            3 -> {
                val preferences = value as Preferences
                val v = AppPreferences.themeModeKey
                // "system" is emitted whenever the theme key has never been written.
                val theme = preferences[v] ?: "system"
                collector.emit(theme)
            }
            15 -> {
                val preferences = value as Preferences
                val v = AppPreferences.onboardingDoneKey
                val state = preferences[v] ?: false
                collector.emit(state)
            }
            28 -> {
                val preferences = value as Preferences
                val v = AppPreferences.notifEnabledKey
                // Unlike onboarding and quiet hours, notifications count as enabled until the key
                // is stored as false.
                val state = preferences[v] ?: true
                collector.emit(state)
            }
            4 -> {
                val preferences = value as Preferences
                val v = AppPreferences.subscriptionIntervalMinKey
                // 720 minutes: the subscription is checked every 12 hours by default.
                val minutes = preferences[v] ?: 720
                collector.emit(minutes)
            }
            5 -> {
                val preferences = value as Preferences
                val v = AppPreferences.systemNotificationIntervalMinKey
                val interval = preferences[v] ?: 30
                collector.emit(interval)
            }
            6 -> {
                val preferences = value as Preferences
                val v = AppPreferences.notificationDetailModeKey
                val style = preferences[v] ?: "detailed"
                collector.emit(style)
            }
            7 -> {
                val preferences = value as Preferences
                val v = AppPreferences.notificationQuietHoursKey
                val state = preferences[v] ?: false
                collector.emit(state)
            }
            8 -> {
                val preferences = value as Preferences
                val v = AppPreferences.notificationQuietStartKey
                // The defaults for start (1320) and end (420) put the start above the end, and
                // both values are passed on as stored with no ordering check here.
                val minutes = preferences[v] ?: 1320
                collector.emit(minutes)
            }
            9 -> {
                val preferences = value as Preferences
                val v = AppPreferences.notificationQuietEndKey
                val minutes = preferences[v] ?: 420
                collector.emit(minutes)
            }
            10 -> {
                val preferences = value as Preferences
                val v = AppPreferences.notificationQuietExceptionsKey
                // An absent key yields an empty set, so the emitted exceptions value is never
                // null.
                val items = preferences[v] ?: emptySet()
                collector.emit(items)
            }
            11 -> {
                val preferences = value as Preferences
                val v = AppPreferences.vpnAutoReconnectKey
                val state = preferences[v] ?: false
                collector.emit(state)
            }
            12 -> {
                val preferences = value as Preferences
                val v = AppPreferences.appLanguageKey
                val lang = preferences[v] ?: "system"
                collector.emit(lang)
            }
            13 -> {
                val preferences = value as Preferences
                val v = AppPreferences.fontScaleKey
                // 1.0f is the scale emitted while the key is unset.
                val scale = preferences[v] ?: 1.0f
                collector.emit(scale)
            }
            16 -> {
                val preferences = value as Preferences
                val v = AppPreferences.lastSeenBuildKey
                // The build key gives 0 when nothing has been recorded.
                val tab = preferences[v] ?: 0
                collector.emit(tab)
            }
            17 -> {
                val preferences = value as Preferences
                val v = AppPreferences.accentColorKey
                val color = preferences[v] ?: "cyan"
                collector.emit(color)
            }
            18 -> {
                val preferences = value as Preferences
                val v = AppPreferences.apBrowserHttpAllowedKey
                val state = preferences[v] ?: true
                collector.emit(state)
            }
            19 -> {
                val preferences = value as Preferences
                val v = AppPreferences.apBrowserPreferredSchemeKey
                // Only "http" and "https" are accepted; anything else falls back to "http"
                val scheme = preferences[v]
                    ?.lowercase(Locale.ROOT)
                    ?.takeIf { it == "http" || it == "https" }
                    ?: "http"
                collector.emit(scheme)
            }
            20 -> {
                val preferences = value as Preferences
                val v = AppPreferences.apIpScanDurationSecondsKey
                // The default also passes through the clamp: unset gives 30, a stored 5 becomes 10
                // and a stored 300 becomes 180.
                val seconds = (preferences[v] ?: 30).coerceIn(10, 180)
                collector.emit(seconds)
            }
            21 -> {
                val preferences = value as Preferences
                val v = AppPreferences.apAutoOpenReadyKey
                val state = preferences[v] ?: true
                collector.emit(state)
            }
            22 -> {
                val preferences = value as Preferences
                val v = AppPreferences.apAutoFollowSafeRepairKey
                val state = preferences[v] ?: false
                collector.emit(state)
            }
            23 -> {
                val preferences = value as Preferences
                val v = AppPreferences.apRangeBypassExpiryMinutesKey
                // Stored values are held between 0 and 1440: -5 becomes 0, 2000 becomes 1440, and
                // an unset key gives 30.
                val minutes = (preferences[v] ?: 30).coerceIn(0, 1440)
                collector.emit(minutes)
            }
            14 -> {
                val preferences = value as Preferences
                val v = AppPreferences.lockTypeKey
                val mode = preferences[v] ?: "none"
                collector.emit(mode)
            }
            25 -> {
                val preferences = value as Preferences
                val v = AppPreferences.apIpBypassExpiryMinutesKey
                // Same 0 to 1440 clamp as the range expiry but with a default of 60, so an unset
                // key emits 60 and a stored 5000 emits 1440.
                val minutes = (preferences[v] ?: 60).coerceIn(0, 1440)
                collector.emit(minutes)
            }
            26 -> {
                val preferences = value as Preferences
                val v = AppPreferences.apMacBypassExpiryMinutesKey
                // Shares the IP expiry's default of 60 and its 0 to 1440 clamp.
                val minutes = (preferences[v] ?: 60).coerceIn(0, 1440)
                collector.emit(minutes)
            }
            24 -> {
                val preferences = value as Preferences
                val v = AppPreferences.pinHashKey
                // No default is applied, so null is emitted when no PIN hash is stored.
                collector.emit(preferences[v])
            }
            27 -> {
                val preferences = value as Preferences
                val v = AppPreferences.patternHashKey
                // As with the PIN hash, an unset pattern hash emits null.
                collector.emit(preferences[v])
            }
            else -> {
                // Any caseIndex outside 0 to 28, negative ones included, reads the check interval in
                // minutes (MappedFlow sends 29 and above here).
                val preferences = value as Preferences
                val v = AppPreferences.notifIntervalMinKey
                // An unset interval gives 15.
                val state = preferences[v] ?: 15
                collector.emit(state)
            }
        }
    }
}
