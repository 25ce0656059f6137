/*
 * Returns a DataStore edit step that rewrites the stored template set with the given template
 * inserted or replaced by id. Stored strings that fail to deserialize are dropped from the
 * rewritten set.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences
import com.galnemex.mikrotik.data.model.CardTemplate
import com.galnemex.mikrotik.data.model.CardTemplateSerializer

/** Inserts the template into the stored set, replacing any template with the same id. */
fun saveTemplateAction(template: CardTemplate): suspend (MutablePreferences) -> Unit = { preferences ->
    val templates = (preferences[PrintKeys.advTemplates] ?: emptySet())
        .mapNotNull { CardTemplateSerializer.deserialize(it) }
        .toMutableList()
    val index = templates.indexOfFirst { it.id == template.id }
    if (index >= 0) {
        // Replacing in place keeps the list position, although saving as a set does not preserve
        // order.
        templates[index] = template
    } else {
        templates.add(template)
    }
    preferences[PrintKeys.advTemplates] = templates.map { CardTemplateSerializer.serialize(it) }.toSet()
}
