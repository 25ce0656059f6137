/*
 * Reshapes each value from an upstream flow before passing it to a downstream collector, with the
 * reshaping picked by an integer case index fixed at construction. Most cases read one key from a
 * DataStore Preferences snapshot and supply a default when the key is missing. Other cases map a
 * saved router, a list of database rows, a UI state or a settings object. Each case casts the
 * incoming value to the type it expects, so the index must match the element type of the flow
 * being collected, or the cast throws ClassCastException.
 */
package app.settings2

import androidx.datastore.preferences.core.Preferences
import androidx.room.e1_2
import util.NetworkRouteParser
import com.galnemex.mikrotik.data.db.AccountingSettings
import com.galnemex.mikrotik.data.db.CustomerProfile
import com.galnemex.mikrotik.data.db.ManualTreeLinkEntry
import com.galnemex.mikrotik.data.model.AdvancedTemplateCatalog
import com.galnemex.mikrotik.data.model.CardTemplate
import com.galnemex.mikrotik.data.model.CardTemplateSerializer
import kotlinx.coroutines.flow.FlowCollector
import ui.accesspoints.UiState
import ui.accesspoints.expandRange
import app.ui.customers.mergeUniqueValues

/**
 * The class keeps no state beyond the delegate and the index, so one instance is wrapped around
 * each upstream collection.
 */
internal class PreferenceFlowCollector(
    private val delegate: FlowCollector<Any?>,
    private val caseIndex: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any index outside 0–24 goes to the else branch, which treats the value as a customer
        // profile list and keeps auto-login devices whose archivedAt is null.
        when (caseIndex) {
            0 -> delegate.emit((value as Preferences)[notifIntervalMinKey] ?: 15)
            1 -> delegate.emit((value as Preferences)[notifEnabledKey] ?: true)
            2 -> delegate.emit((value as Preferences)[autoConnectKey] ?: true)
            3 -> delegate.emit((value as Preferences)[selectedRouterIdKey])
            4 -> delegate.emit((value as Preferences)[lastSyncKey])
            5 -> delegate.emit((value as Preferences)[cloudEnabledKey])
            6 -> {
                val p = value as Preferences
                // An explicit tier wins; without one, the premium flag decides, so true gives
                // "pro" and false or absent gives "free".
                delegate.emit(p[MikrotikPreferenceKeys.userEntitlementTierKey] ?: if (p[MikrotikPreferenceKeys.userIsPremiumKey] == true) "pro" else "free")
            }
            7 -> delegate.emit((value as Preferences)[routerFilterKey])
            8 -> delegate.emit((value as Preferences)[autoSyncKey] ?: false)
            9 -> delegate.emit((value as Preferences)[showHiddenKey])
            10 -> {
                // The nullable cast means a missing router emits a null login instead of throwing.
                val router = value as SavedRouter?
                val login = if (router != null) {
                    val c = router.credentials
                    RouterLogin(
                        host = c.host,
                        port = c.port,
                        useTls = c.useTls,
                        username = c.username,
                        password = c.password
                    )
                } else {
                    null
                }
                delegate.emit(login)
                return
            }
            11 -> delegate.emit((value as Preferences)[customerDevicesKey])
            12 -> {
                // A missing key is treated as an empty set, so the result is an empty list.
                val stored = (value as Preferences)[ipScanRangesKey] ?: emptySet()
                val ranges = ArrayList<String>(stored.size)
                for (entry in stored) {
                    // adds one converted entry per stored value
                    e1_2.u(entry, ranges)
                }
                // Invalid ranges are dropped first, then duplicates; if two stored entries convert
                // to the same valid range, only the first is emitted.
                delegate.emit(
                    ranges
                        .filter { NetworkRouteParser.isValidRange(it) }
                        .distinct()
                        .toList()
                )
            }
            13 -> {
                // The element type is not checked by this cast, so a wrong element type fails only
                // when map reads an element.
                val entries = value as List<ManualTreeLinkEntry>
                delegate.emit(
                    entries.map {
                        ManualTreeLink(
                            childMac = it.childMac,
                            parentMac = it.parentMac,
                            childSerial = it.childSerial,
                            parentSerial = it.parentSerial
                        )
                    }
                )
            }
            14 -> delegate.emit((value as Preferences)[enabledAppEvents] ?: emptySet())
            15 -> delegate.emit((value as Preferences)[enabledTgEvents] ?: emptySet())
            16 -> delegate.emit((value as Preferences)[rogueDhcpTgEnabled] ?: false)
            17 -> {
                val prefs = value as Preferences
                delegate.emit(
                    (prefs[advTemplates] ?: emptySet())
                        .mapNotNull { CardTemplateSerializer.deserialize(it) }
                        .sortedBy { card -> if (card.builtIn) 0 else 1 }
                )
            }
            18 -> delegate.emit(AdvancedTemplateCatalog.merge(value as List<CardTemplate>))
            19 -> {
                val state = value as UiState
                delegate.emit(
                    (state.savedRanges + expandRange(state.addressRange))
                        .filter { it.isNotBlank() }
                        .distinct()
                )
            }
            // Null settings become a default-constructed instance, so the downstream never
            // receives null here.
            20 -> delegate.emit((value as AccountingSettings?) ?: AccountingSettings())
            21 -> delegate.emit((value as SavedRouter?)?.label)
            22 -> {
                val router = value as SavedRouter?
                delegate.emit((router?.serialNumber ?: router?.id))
                return
            }
            23 -> {
                // With no router this emits an empty string, unlike case 22, which emits null.
                delegate.emit(((value as SavedRouter?)?.id) ?: "")
                return
            }
            24 -> {
                // A null upstream value emits nothing, so only non-null values reach the delegate.
                if (value != null) {
                    delegate.emit(value)
                }
                return
            }
            else -> delegate.emit(
                mergeUniqueValues(
                    emptyList(),
                    (value as List<CustomerProfile>)
                        .filter { it.isAutoLoginDevice && it.archivedAt == null }
                        .map { it.deviceType }
                )
            )
        }
    }
}
