/*
 * Exposes print-template settings held in a Preferences DataStore as flows, and writes changes
 * back. Three flows each map the same data stream on their own. One parses a string set into named
 * Template/PrintConfig pairs, one deserializes CardTemplate entries, and one emits the selected
 * template name. cardTemplateFlow combines the last two to pick the CardTemplate whose name
 * matches the selection. putString, saveTemplate and deleteTemplate each perform one DataStore
 * edit, after which the flows emit again.
 */
package app.settings2

import android.graphics.Color
import android.net.Uri
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.galnemex.mikrotik.data.model.CardTemplate
import com.galnemex.mikrotik.data.model.CardTemplateSerializer
import com.galnemex.mikrotik.data.model.PrintConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

/**
 * The store keeps no state of its own; every value comes from the injected DataStore, so instances
 * sharing one DataStore see the same data.
 */
class PrintConfigStore(
    private val dataStore: DataStore<Preferences>
) {

    /**
     * Each emission re-parses the whole stored set; a missing key gives an empty list, never null,
     * and the result is sorted by name.
     */
    val mappedFlow: Flow<List<Template>> = dataStore.data.map { preferences ->
        parsePrintConfigs(preferences[PrintKeys.templates])
    }

    /**
     * Entries the serializer cannot deserialize come back null and are dropped, so one corrupt
     * entry hides only itself.
     */
    val configFlow: Flow<List<CardTemplate>> = dataStore.data.map { preferences ->
        (preferences[PrintKeys.advTemplates] ?: emptySet()).mapNotNull { CardTemplateSerializer.deserialize(it) }
    }

    /**
     * Emits null until putString has stored a selection.
     */
    val templateFlow: Flow<String?> = dataStore.data.map { preferences ->
        preferences[PrintKeys.selectedTemplate]
    }

    /**
     * combine emits only after both flows have emitted once. It yields null when nothing is
     * selected or no stored template has that name; with duplicate names the first in the set's
     * iteration order wins.
     */
    val cardTemplateFlow: Flow<CardTemplate?> = combine(configFlow, templateFlow) { templates, name ->
        templates.firstOrNull { it.name == name }
    }

    // Each entry: encoded name, "::", then key=value pairs
    private fun parsePrintConfigs(set: Set<String>?): List<Template> {
        // A missing key and an empty set both give an empty list.
        if (set.isNullOrEmpty()) return emptyList()

        return set.mapNotNull { line ->
            val parts = line.split("::", limit = 2)
            // An entry without "::" is skipped instead of failing the whole parse.
            if (parts.size != 2) return@mapNotNull null

            // Uri.decode reverses percent-encoding, e.g. "My%20Card" becomes "My Card".
            val templateName = Uri.decode(parts[0])
            val values = parts[1].split(*charArrayOf())
                .mapNotNull { entry ->
                    val index = entry.indexOf('=')
                    // index <= 0 drops pairs with no '=' (index -1) and pairs with an empty key
                    // ('=' first). The value is everything after the first '=', so "k=a=b" maps k
                    // to "a=b"; for a repeated key, toMap keeps the last value.
                    if (index <= 0) null else entry.substring(0, index) to entry.substring(index + 1)
                }
                .toMap()

            // Each field falls back to a default when its key is missing or unparsable, so a
            // partial entry still builds a full PrintConfig. Colours are read as hex Long, then
            // truncated to Int, so "FF000000" (4278190080, above Int.MAX_VALUE) becomes -16777216,
            // the same as Color.BLACK. Booleans are true only for the exact string "1".
            Template(
                templateName,
                PrintConfig(
                    values[""]?.toIntOrNull() ?: 3,
                    values[""]?.toIntOrNull() ?: 17,
                    values[""]?.toFloatOrNull() ?: 26f,
                    values[""]?.toFloatOrNull() ?: 26f,
                    values[""]?.toFloatOrNull() ?: 14f,
                    values[""]?.toFloatOrNull() ?: 16f,

                    values[""] == "1",
                    values[""] == "1",
                    values[""] == "1",
                    values[""] == "1",
                    values[""] == "1",
                    values[""] == "1",
                    values[""] == "1",

                    values[""]?.let { Uri.decode(it) } ?: "",
                    values[""]?.let { Uri.decode(it) } ?: "",
                    values["nn"]?.let { Uri.decode(it) } ?: "",
                    values[""]?.let { Uri.decode(it) } ?: "",
                    values[""]?.let { Uri.decode(it) } ?: "",
                    values[""]?.let { Uri.decode(it) } ?: "",

                    values[""]?.toLongOrNull(16)?.toInt() ?: Color.BLACK,
                    values[""]?.toLongOrNull(16)?.toInt() ?: Color.BLACK,
                    values[""]?.toLongOrNull(16)?.toInt() ?: Color.BLACK,
                    values[""]?.toLongOrNull(16)?.toInt() ?: Color.BLACK,

                    parseTextAlign(values, "", PrintConfig.TextAlign.CENTER),
                    parseTextAlign(values, "", PrintConfig.TextAlign.CENTER),
                    parseTextAlign(values, "", PrintConfig.TextAlign.CENTER),
                    parseTextAlign(values, "", PrintConfig.TextAlign.RIGHT),

                    values[""]?.equals("1") ?: true,
                    values[""]?.equals("1") ?: false,
                    values[""]?.equals("1") ?: true,
                    values[""]?.equals("1") ?: false,
                    values[""]?.equals("1") ?: true,
                    values[""]?.toLongOrNull(16)?.toInt() ?: Color.BLACK,

                    values[""]?.toFloatOrNull() ?: 1f,
                    values[""]?.toFloatOrNull() ?: 0f,
                    values["cbc"]?.toLongOrNull(16)?.toInt() ?: Color.WHITE,
                    values[""] == "1",
                    values[""]?.toLongOrNull(16)?.toInt() ?: Color.WHITE,
                    values[""]?.toLongOrNull(16)?.toInt() ?: 0xFFE0E0E0.toInt(),
                    values[""]?.equals("1") ?: true,
                    values[""] == "1",
                    values[""]?.toLongOrNull(16)?.toInt() ?: 0x40000000,
                    values[""]?.toFloatOrNull() ?: 1f,
                    values[""]?.toFloatOrNull() ?: 1f,
                    values[""]?.toFloatOrNull() ?: 2f,
                    values[""]?.toFloatOrNull() ?: 28f,
                    values[""]?.toLongOrNull(16)?.toInt() ?: Color.BLACK,
                    values[""]?.toLongOrNull(16)?.toInt() ?: Color.WHITE,
                    values["ssl"] == "1",
                    values[""]?.toLongOrNull(16)?.toInt() ?: Color.GRAY,
                    values[""]?.toFloatOrNull() ?: 0.5f,
                    values[""]?.toFloatOrNull() ?: 0.55f,
                    values[""]?.toFloatOrNull() ?: 0.08f,
                    values[""]?.toFloatOrNull() ?: 0f,
                    values[""]?.toFloatOrNull() ?: 0f,
                    values[""]?.toFloatOrNull() ?: 1f,
                    values[""]?.toFloatOrNull() ?: 1f,
                    values[""]?.toFloatOrNull() ?: 1f,
                    values[""]?.toFloatOrNull() ?: 1f,
                    values[""]?.toIntOrNull() ?: 0,

                    parseLayoutPositions(values["pos"]) ?: PrintConfig.defaultPositions(),

                    values[""]?.let { Uri.decode(it) }?.takeUnless { it.isBlank() },
                ),
            )
        }.sortedBy {
            // Sorting gives a stable order regardless of the set's iteration order.
            it.name
        }
    }

    /**
     * A missing key or an unmatched value returns the caller's default.
     */
    private fun parseTextAlign(
        values: Map<String, String>,
        key: String,
        default: PrintConfig.TextAlign
    ): PrintConfig.TextAlign {
        return when (values[key]) {
            "" -> PrintConfig.TextAlign.CENTER
            "" -> PrintConfig.TextAlign.LEFT
            "" -> PrintConfig.TextAlign.RIGHT
            else -> default
        }
    }

    /**
     * Null, blank or wholly unusable input returns null, so the caller uses
     * PrintConfig.defaultPositions(); LinkedHashMap keeps the stored order.
     */
    private fun parseLayoutPositions(string: String?): LinkedHashMap<String, PrintConfig.LayoutPos>? {
        if (string.isNullOrBlank()) return null

        val positions = LinkedHashMap<String, PrintConfig.LayoutPos>()
        for (entry in string.split(*charArrayOf())) {
            val parts = entry.split(*charArrayOf())
            // Entries without exactly three parts, or with non-numeric coordinates, are skipped.
            if (parts.size == 3) {
                val name = parts[0]
                val x = parts[1].toFloatOrNull()
                val y = parts[2].toFloatOrNull()
                if (x != null && y != null) {
                    // Coordinates are clamped to 0..1, e.g. 1.4 becomes 1 and -0.2 becomes 0. A
                    // repeated name takes the last position but keeps its first insertion slot.
                    positions[name] = PrintConfig.LayoutPos(x.coerceIn(0f, 1f), y.coerceIn(0f, 1f))
                }
            }
        }
        // A string with no valid entries still falls back to the defaults.
        return if (positions.isEmpty()) null else positions
    }

    /**
     * The name is not checked against stored templates; a name with no match makes
     * cardTemplateFlow emit null.
     */
    suspend fun putString(string: String) {
        dataStore.edit { prefs ->
            prefs[PrintKeys.selectedTemplate] = string
        }
    }

    suspend fun saveTemplate(printTemplate: CardTemplate) {
        // The transform built by saveTemplateAction runs inside one atomic edit.
        dataStore.edit(saveTemplateAction(printTemplate))
    }

    /** Removes the stored template with this id; the other templates stay as they are. */
    suspend fun deleteTemplate(id: String) {
        // Every entry with a matching id is removed. Entries that fail to deserialize have a null
        // id, never match, and are kept.
        dataStore.edit { preferences ->
            val templates = preferences[PrintKeys.advTemplates] ?: emptySet()
            preferences[PrintKeys.advTemplates] = templates.filterNot { CardTemplateSerializer.deserialize(it)?.id == id }.toSet()
        }
    }
}
