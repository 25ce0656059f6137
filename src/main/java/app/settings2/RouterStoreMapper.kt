package app.settings2

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

private class RouterStoreMapper2(
    private val delegate: FlowCollector<*>,
    private val store: RouterStore,
    private val mode: Int,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        @Suppress("UNCHECKED_CAST")
        val collector = delegate as FlowCollector<Any?>
        // Mode picks what each preferences snapshot becomes: 0 all routers, 1 the selected router,
        // 2 the access token, anything else the refresh token.
        when (mode) {
            0 -> collector.emit(store.readRouters(value))
            1 -> {
                val routers = store.readRouters(value)
                // Null when no router has been selected; the fallback below then applies.
                val selectedId = value[MikrotikPrefs.KEY_ACTIVE_ROUTER_ID]
                // Falls back to the first saved router when no saved router has the selected id.
                collector.emit(routers.firstOrNull { it.id == selectedId } ?: routers.firstOrNull())
            }
            // Each secret is read from its cipher, iv and plain keys; mode 2 uses the primary set.
            2 -> collector.emit(
                store.readDecryptedValue(
                    value,
                    MikrotikPrefs.KEY_ACCESS_TOKEN,
                    MikrotikPrefs.KEY_ACCESS_TOKEN_IV,
                    MikrotikPrefs.KEY_LEGACY_ACCESS_TOKEN,
                )
            )
            else -> collector.emit(
                store.readDecryptedValue(
                    value,
                    MikrotikPrefs.KEY_REFRESH_TOKEN,
                    MikrotikPrefs.KEY_REFRESH_TOKEN_IV,
                    MikrotikPrefs.KEY_LEGACY_REFRESH_TOKEN,
                )
            )
        }
    }
}
