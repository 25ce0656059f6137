/*
 * A cold Flow that turns each Preferences snapshot from the source into one Boolean switch value,
 * applying the switch's default when its key is unset.
 */
package app.settings2

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The boolean switches of AppPreferences read from its store, picked by kind: 0 auto-connect
 * (on unless turned off), 1 auto-connect suppressed for the next start (off unless set),
 * 2 the subscription monitor (on unless turned off).
 */
class PreferenceFlow(private val source: Flow<Preferences>, private val kind: Int) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Every emission from the source gives one output, even when the chosen switch did not
        // change, so collectors can see repeated values.
        source.collect { preferences ->
            collector.emit(
                when (kind) {
                    // Kinds 0 and 2 default to true and kind 1 to false; any other kind, such as
                    // 7, reads the monitor switch.
                    0 -> preferences[AppPreferences.autoConnectKey] ?: true
                    1 -> preferences[AppPreferences.autoConnectSuppressedKey] ?: false
                    else -> preferences[AppPreferences.subscriptionMonitorKey] ?: true
                }
            )
        }
    }
}
