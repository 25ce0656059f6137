package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Удаляет линк и чистит ключи
 */
class RemoveLinkAction(
    private val linkIdToRemove: String,
    private val routerStore: RouterStore
) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        // Every router with a matching id is removed, not just the first.
        val servers = routerStore.readRouters(prefs).toMutableList()
        val removed = servers.removeAll { it.id == linkIdToRemove }

        // Nothing is written when no id matched, leaving the stored list and selection untouched.
        if (removed) {
            // Сохраняем обновленный список
            prefs[MikrotikPreferenceKeys.mikrotikRoutersV3Key] = routerStore.encodeRouters(ArrayList(servers))
            // Удаляем ключ второй версии списка
            prefs.remove(MikrotikPreferenceKeys.mikrotikRoutersV2Key)

            // Если удаленный сервер был активным, сбрасываем выбор
            if (prefs[MikrotikPreferenceKeys.mikrotikLastUsedIdKey] == linkIdToRemove) {
                // The selection is cleared only when it pointed at the removed id.
                prefs.remove(MikrotikPreferenceKeys.mikrotikLastUsedIdKey)
            }
        }
    }
}
