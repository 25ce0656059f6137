/*
 * Maps each Preferences snapshot to one value for a single router and passes it to the wrapped
 * collector, so it works as the mapping step of a flow collection. The mode number picks the
 * value: 0 the last-reachable flag, 1 the notification categories, 2 the traffic interface name,
 * anything else the usage type. Every key is built from routerId.
 */
package app.settings2

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.notification.NotificationCategory
import com.galnemex.mikrotik.data.model.RouterUsageType
import kotlinx.coroutines.flow.FlowCollector

internal class RouterPrefsMapper2(
    private val delegate: FlowCollector<*>,
    private val keys: RouterPrefsStore,
    private val routerId: String,
    private val mode: Int,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        @Suppress("UNCHECKED_CAST")
        val collector = delegate as FlowCollector<Any?>
        when (mode) {
            0 ->
                collector.emit(value[booleanPreferencesKey("rs_last_router_reachable_$routerId")])
            // Splits the stored comma list and keeps only entries that
            // NotificationCategory.fromKey accepts. The defaults apply only when the key is
            // absent, so a stored value whose entries are all rejected yields an empty set.
            1 ->
                collector.emit(
                    value[keys.rsNotifCategoryKey(routerId)]
                        ?.split(",")
                        ?.filter { NotificationCategory.fromKey(it) != null }
                        ?.toSet()
                        ?: NotificationCategory.DEFAULT_NOTIFICATION_CATEGORIES
                )
            2 ->
                collector.emit(value[stringPreferencesKey("rs_traffic_iface_$routerId")])
            else ->
                collector.emit(
                    RouterUsageType.fromKey(value[stringPreferencesKey("rs_usage_$routerId")])
                )
        }
    }
}
