/*
 * Reads or writes login preferences through the view model, and variant chooses which of the two
 * branches runs.
 */
package app.login

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import app.settings2.SetBooleanEdit

// Variant 0 submits the form automatically after a short delay; any other variant stores checkedState.
suspend fun ConnectionSaveJob(
    variant: Int,
    viewModel: RouterLoginViewModel,
    checkedState: Boolean
) {
    if (variant == 0) {
        val preferences = viewModel.appPreferences
        delay(350L)
        val primary = preferences.primaryFlow.first<kotlin.Boolean>()
        val secondary = preferences.secondaryFlow.first<kotlin.Boolean>()
        // Submits only when the primary flag is set, the secondary flag is not, and the current
        // state shows no manual logout; each flow is read once with first.
        if (primary && !secondary) {
            val uiState = viewModel.uiState.value
            if (!uiState.manualLogout) {
                viewModel.submitForm(true)

            }

        }

    } else {
        val preferences = viewModel.appPreferences
        if (preferences != null) {
            preferences.dataStore.edit(SetBooleanEdit(checkedState, null))
        }
    }
}
