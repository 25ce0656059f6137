/*
 * Writes newKey to the link key only when that key is missing or blank. flagRef is set true when
 * the key was empty or already equals newKey, and false otherwise.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.jvm.internal.Ref

class SetLinkKeyIfEmptyAction(
    private val flagRef: Ref.BooleanRef,
    private val newKey: String
) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        val current =
            prefs[MikrotikPreferenceKeys.mikrotikLinkKey]
                ?.takeUnless(String::isBlank)

        flagRef.element =
            current == null || current == newKey

        if (current == null) {
            prefs[MikrotikPreferenceKeys.mikrotikLinkKey] = newKey
        }
    }

}
