/*
 * Two private collectors that turn each Preferences snapshot into a print-related value and pass
 * it to their upstream collector, one emission per snapshot. The first emits one set that holds
 * both the names of saved print configs and the names of card templates. The second chooses the
 * active PrintConfig: the saved config whose name matches the selected template, otherwise the
 * first saved one, otherwise a config built from individual keys with fallbacks. Both read saved
 * configs through parsePrintConfigs with the given mapper.
 */
package app.settings2

import androidx.datastore.preferences.core.Preferences
import com.galnemex.mikrotik.data.model.CardTemplateSerializer
import com.galnemex.mikrotik.data.model.PrintConfig
import kotlinx.coroutines.flow.FlowCollector

/** Emits the names of saved print configs together with the names of stored card templates. */
private class TemplateNamesFlowCollector(
    private val upstream: FlowCollector<Set<String>>,
    private val mapper: PrintConfigStore,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val prefs = value
        // Both name sources go into sets, so a config and a template with the same name show up
        // only once.
        val savedNames = parsePrintConfigs(mapper, prefs[PrintKeys.templates]).map { it.name }.toSet()
        // Stored templates whose deserialize call returns null are skipped instead of ending the
        // emission.
        val templateNames = (prefs[PrintKeys.cardTemplates] ?: emptySet())
            .mapNotNull { CardTemplateSerializer.deserialize(it)?.name }
            .toSet()
        upstream.emit(savedNames + templateNames)
    }
}

private class PreferenceFlowCollector2(
    private val upstream: FlowCollector<PrintConfig?>,
    private val mapper: PrintConfigStore,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val prefs = value
        val raw = prefs[PrintKeys.templates]
        val saved = parsePrintConfigs(mapper,raw)
        val config = if (saved.isNotEmpty()) {
            val selectedName = prefs[PrintKeys.selectedTemplate].takeIf { !it.isNullOrBlank() }
            // When no saved config matches the selected name, including when that name is missing
            // or blank, the first saved config is used.
            val selected = saved.find { it.name == selectedName } ?: saved.first()
            selected.config
        } else {
            // These positions are used only when parseLayoutPositions returns null for the stored
            // value.
            val defaults = mapOf(
                "network" to PrintConfig.LayoutPos(0.5f, 0.14f),
                "username" to PrintConfig.LayoutPos(0.5f, 0.34f),
                "password" to PrintConfig.LayoutPos(0.5f, 0.46f),
                "duration" to PrintConfig.LayoutPos(0.18f, 0.67f),
                "price" to PrintConfig.LayoutPos(0.18f, 0.79f),
                "dataLimit" to PrintConfig.LayoutPos(0.56f, 0.67f),
                "extra1" to PrintConfig.LayoutPos(0.5f, 0.88f),
                "extra2" to PrintConfig.LayoutPos(0.5f, 0.93f),
                "qr" to PrintConfig.LayoutPos(0.82f, 0.79f),
            )
            PrintConfig(
                columns = prefs[PrintKeys.columns] ?: 3,
                rows = prefs[PrintKeys.rows] ?: 12,
                usernameTextSizeSp = prefs[PrintKeys.usernameSize] ?: 24f,
                passwordTextSizeSp = prefs[PrintKeys.passwordSize] ?: 22f,
                infoTextSizeSp = prefs[PrintKeys.infoSize] ?: 12f,
                titleTextSizeSp = 18f,
                showNetworkName = prefs[PrintKeys.showNetwork] ?: true,
                showDuration = prefs[PrintKeys.showDuration] ?: true,
                showPrice = prefs[PrintKeys.showPrice] ?: true,
                showDataLimit = prefs[PrintKeys.showData] ?: true,
                showQrCode = prefs[PrintKeys.showQr] ?: true,
                layoutPositions = parseLayoutPositions(prefs[PrintKeys.layoutPositions]) ?: defaults,
                backgroundUri = prefs[PrintKeys.backgroundUri].takeIf { !it.isNullOrBlank() },
                // Known keys missing from the stored order are placed before it.
                layoutOrder = prefs[PrintKeys.layoutOrder].takeIf { !it.isNullOrBlank() }
                    ?.let { stored ->
                        val known = setOf("network", "username", "password", "duration", "price",
                            "dataLimit", "extra1", "extra2", "qr")
                        // Example: the stored value "qr, foo" filters down to [qr], and the result
                        // is network, username, password, duration, price, dataLimit, extra1,
                        // extra2, qr. If no stored entry is known, the seven-key fallback list is
                        // used, so extra1 and extra2 are put in front of it.
                        val order = stored.split(',').map { it.trim() }.filter { it.isNotBlank() }
                            .filter { it in known }
                            .ifEmpty { listOf("network", "username", "password", "duration", "price", "dataLimit", "qr") }
                        (known - order.toSet()) + order
                    }
                    ?: listOf("network", "username", "password", "duration", "price", "dataLimit", "qr"),
            )
        }
        // A value is emitted for every upstream snapshot, even when it matches the previous one.
        upstream.emit(config)
    }
}
