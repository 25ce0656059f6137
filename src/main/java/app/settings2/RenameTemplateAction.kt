/*
 * Sets cloudRouterVersion to newName on the first stored router whose id equals name and which is
 * not a cloud shortcut. A null isCloudShortcut counts as not a shortcut. After a change the list
 * is re-encoded and REGISTERED_MIKROTIK_DEVICES_V2 is removed.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

class RenameTemplateAction(
    private val repository: MikrotikAccountsRepository,
    private val newName: String,
    private val name: String?
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        val items = repository.readRouters(preferences).toMutableList()
        val idx = items.indexOfFirst { it.id == name && it.isCloudShortcut != true }
        if (idx >= 0) {
            val wantedName = newName
            // An unchanged value returns early, so the edit writes nothing.
            if (items[idx].cloudRouterVersion == wantedName) return@invoke
            items[idx] =
                items[idx].copy(cloudRouterVersion = wantedName)
            preferences[MIKROTIK_ROUTERS] = repository.encodeRouters(items)
            preferences.remove(REGISTERED_MIKROTIK_DEVICES_V2)
        }
    }
}
