package app.settings2

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each Preferences snapshot into a single string from one of two key groups, chosen by mode.
 */
class PreferenceFlowMapper(
    private val downstream: FlowCollector<String>,
    private val reader: PreferenceValueReader,
    private val mode: Int
) : FlowCollector<Preferences> {
    /**
     * Emits once per snapshot, even when the value read is unchanged.
     */
    override suspend fun emit(value: Preferences) {
        // Режим 0 читает первую группу ключей, любой другой — вторую
        when (mode) {
            0 -> downstream.emit(
                reader.readValue(
                    value,
                    ValuePreferenceKeys.firstKey,
                    ValuePreferenceKeys.firstAltKey,
                    ValuePreferenceKeys.firstFallbackKey
                )
            )
            else -> downstream.emit(
                reader.readValue(
                    value,
                    ValuePreferenceKeys.secondKey,
                    ValuePreferenceKeys.secondAltKey,
                    ValuePreferenceKeys.secondFallbackKey
                )
            )
        }
    }

}
