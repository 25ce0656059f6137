/*
 * Turns each Preferences snapshot from source into one value, with the mode fixed at construction
 * choosing which. Most modes read a single key and put in a default when it is missing. A few
 * modes wrap several keys, or the whole snapshot, in an object. Any mode outside 0 to 22 emits
 * whether lang, which defaults to "en", equals "ar". Every collect subscribes to source anew, and
 * mode 22 keeps its filter state per collect.
 */
package app.settings2

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransformedFlow(private val source: Flow<Preferences>, private val mode: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Because the element type is Any?, a collector must cast to what its mode emits, for
        // example String for mode 0 and Boolean for mode 3.
        when (mode) {
            0 -> source.collect { collector.emit(it[TelegramPrefsKeys.adminChatId].orEmpty()) }
            // A missing log value becomes empty and a missing save time becomes 0L, so Prefs is
            // never built from nulls.
            1 -> source.collect { preferences ->
                collector.emit(
                    AppOperationLog.Prefs(
                        preferences[PrefsKeys.logs].orEmpty(),
                        preferences[PrefsKeys.cardPayloadSavedAt] ?: 0L
                    )
                )
            }
            2 -> source.collect { collector.emit(it[LogDraftKeys.hotspotUserName].orEmpty()) }
            // An unset saveLogs reads as true, while the auto-log switches in modes 5 and 18 read
            // as false.
            3 -> source.collect { collector.emit(it[PrintPrefsKeys.saveLogs] ?: true) }
            4 -> source.collect { collector.emit(it[PrintPrefsKeys.accent].orEmpty()) }
            5 -> source.collect { collector.emit(it[MikrotikPreferenceKeys.autoLogEnabledKey] ?: false) }
            6 -> source.collect { collector.emit(it[MikrotikPreferenceKeys.lastIntrusionAlertMillisKey] ?: 0L) }
            // Emits the id of the first pack entry, or null when the key is unset or the pack is
            // empty.
            7 -> source.collect { collector.emit(it[TemplatePrefsKeys.PACK]?.firstOrNull()?.id) }
            // Modes 8 to 10, 12 and 19 to 21 emit the raw value, which is null while unset.
            8 -> source.collect { collector.emit(it[MikrotikAccountsRepository.SELECTED_MIKROTIK_ROUTER_ID]) }
            9 -> source.collect { collector.emit(it[MikrotikAccountsRepository.MIKROTIK_MODULE_MAC_ADDRESS_KEY]) }
            10 -> source.collect { collector.emit(it[AppControlState.commandBlock]) }
            11 -> source.collect {
                collector.emit(
                    AppOperationLog(
                        it[MikrotikPreferenceKeys.operationLogAttachmentFingerprintKey],
                        it[MikrotikPreferenceKeys.operationLogAttachmentMagicKey],
                        it[MikrotikPreferenceKeys.operationLogAttachmentSizeKey],
                        it[MikrotikPreferenceKeys.operationLogAttachmentCreatedAtKey]
                    )
                )
            }
            12 -> source.collect { collector.emit(it[MikrotikPreferenceKeys.pendingOperationLogAttachmentFingerprintKey]) }
            13 -> source.collect { collector.emit(TelegramSecureRepository(TelegramCredentialSnapshot(it))) }
            14 -> source.collect {
                // chatIdKey wins whenever it is present, even as an empty string, because ?: falls
                // back only on null; when it is absent, adminChatId is used, then "".
                collector.emit(it[TelegramSecureRepository.chatIdKey] ?: it[TelegramPrefsKeys.adminChatId].orEmpty())
            }
            15 -> source.collect { collector.emit(it[TelegramPrefsKeys.adminChatId].orEmpty()) }
            // The Telegram API switch reads as on when unset.
            16 -> source.collect { collector.emit(it[MikrotikPreferenceKeys.telegramApiEnabledKey] ?: true) }
            17 -> source.collect {
                collector.emit(
                    PrinterCredentialSnapshot(
                        it[MikrotikPreferenceKeys.primaryPrinterMac],
                        it[MikrotikPreferenceKeys.secondaryPrinterMac]
                    )
                )
            }
            18 -> source.collect { collector.emit(it[MikrotikPreferenceKeys.autoLogPaused] ?: false) }
            19 -> source.collect { collector.emit(it[MikrotikPreferenceKeys.lastAutoLogIdKey]) }
            20 -> source.collect { collector.emit(it[MikrotikPreferenceKeys.lastAutoLogTokenKey]) }
            21 -> source.collect { collector.emit(it[MikrotikPreferenceKeys.lastAutoLogUserKey]) }
            22 -> {
                // Emits a timestamp only when it is newer than the last one passed on
                var newest = 0L
                // newest starts at 0 in each collect, so a missing key or a value of 0 never
                // emits; the values 100, 100, 90, 150 emit 100 and then 150.
                source.collect { preferences ->
                    val value = preferences[MikrotikPreferenceKeys.lastIntrusionAlertMillisKey] ?: 0L
                    if (value > newest) {
                        newest = value
                        collector.emit(value)
                    }
                }
            }
            else -> source.collect { collector.emit((it[PrefsKeys.lang] ?: "en") == "ar") }
        }
    }
}
