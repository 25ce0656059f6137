/*
 * Writes one interval preference chosen by an integer id through the view model's DataStore edit.
 * Ids 0, 1 and 2 apply clamp, minimum and maximum updates, and any other id writes the plain
 * interval.
 */
package ui.accesspoints

import androidx.datastore.preferences.core.edit
import app.settings2.IntervalClampUpdate
import app.settings2.IntervalMaxUpdate
import app.settings2.IntervalMinUpdate
import app.settings2.IntervalUpdate

suspend fun ApDiscoveryViewModel.writePreferenceValue(id: Int, value: Int) {
    when (id) {
        0 -> appPreferenceStore.dataStore.edit(IntervalClampUpdate(value))
        1 -> appPreferenceStore.dataStore.edit(IntervalMinUpdate(value))
        2 -> appPreferenceStore.dataStore.edit(IntervalMaxUpdate(value))
        else -> appPreferenceStore.dataStore.edit(IntervalUpdate(value))
    }
}
