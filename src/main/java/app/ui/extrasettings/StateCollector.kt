/*
 * Waits for the active router label. Only when the label is non-blank does it collect the router
 * preferences store, with a CardContent built from caseIndex + 1.
 */
package app.ui.extrasettings

import app.settings2.CardContent

class StateCollector(private val viewModel: ExtraSettingsViewModel, private val caseIndex: Int) {

    suspend fun collectState() {
        val label = viewModel.fetchRouterLabel()
        if (label.isNotBlank()) {
            viewModel.routerStateStore.dataStore.data.collect(CardContent(SettingsStateUpdater(viewModel, caseIndex), viewModel.routerStateStore, label, caseIndex + 1))
        }
    }
}
