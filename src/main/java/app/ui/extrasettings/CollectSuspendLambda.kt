package app.ui.extrasettings

import app.settings2.CardContent

/**
 * Loads the selected router id and, when one is set, collects the router's stored
 * settings; [variant] selects which setting is mapped and forwarded to the view model.
 */
suspend fun HotspotViewModel.collectRouterSettings(variant: Int)
{
    val routerId = loadSelectedRouterId()

    // A blank id skips collection entirely, so nothing is forwarded and the call returns
    // immediately.
    if (routerId.isNotBlank())
    {
        val store = routerStateStore
        // collect suspends for as long as the data store keeps emitting; CardContent receives
        // variant plus one, e.g. variant 2 passes 3.
        store.dataStore.data.collect(CardContent(RouterSettingsCollector(this, variant), store, routerId, variant + 1))
    }
}
