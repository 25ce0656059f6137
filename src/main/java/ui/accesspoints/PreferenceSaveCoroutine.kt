/*
 * Writes enabled into one boolean preference of the app's DataStore, with kind selecting the key:
 * 0 for expandBlueMac, 1 for HideWhiteListedRegistered, and any other value for HttpsPref. The
 * edit suspends until DataStore has applied the change.
 */
package ui.accesspoints

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import preferences.LayoutPreferenceStore

internal class PreferenceSaveCoroutine(
    private val viewModel: ApDiscoveryViewModel,
    private val enabled: Boolean,
    private val kind: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Any kind other than 0 or 1, including negatives, falls through to the HTTPS key.
        when (kind) {
            0 ->
                viewModel.appPreferenceStore.dataStore.edit { entries ->
                    entries[LayoutPreferenceStore.expandBlueMac] = enabled
                }
            1 ->
                viewModel.appPreferenceStore.dataStore.edit { entries ->
                    entries[LayoutPreferenceStore.HideWhiteListedRegistered] = enabled
                }
            else ->
                viewModel.appPreferenceStore.dataStore.edit { entries ->
                    entries[LayoutPreferenceStore.HttpsPref] = enabled
                }
        }
    }
}
