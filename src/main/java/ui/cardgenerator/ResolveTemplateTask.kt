/*
 * Resolves a template query against stored templates and the price list, then applies the result
 * to the owner's state. The result is dropped if a newer request has started or the selected name
 * has changed in the meantime. A stored name that matches the query is applied at once; otherwise
 * a number taken from the query may first become the price.
 */
package ui.cardgenerator

import com.galnemex.mikrotik.data.model.AdvancedTemplateCatalog
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class ResolveTemplateTask(
    val owner: HotspotCardViewModel,
    val query: String,
    val requestId: Long
) {
    suspend fun resolve() {
        val k = owner._state
        val templates = owner.templateStore.templates.first()
        val settings = owner.settingsStore.priceList.first()
        val m = query
        val template = AdvancedTemplateCatalog.resolve(templates, m, settings)

        val get = owner.requestCounter.get()
        // Stale-result guard: requestId must still equal the owner's counter, and the selected
        // name must still match the query, ignoring case and surrounding spaces.
        if (requestId != get || !k.value.selectedTemplateName.trim().equals(m.trim(), true)) return

        // On an exact name match the template is applied without extracting a number, so the price
        // is left as it is.
        templates?.forEach { item ->
            if (item.name.trim().equals(m.trim(), true)) {
                owner.applyResolvedTemplate(template, m)
                return
            }
        }

        // Last number in the query that is not glued to letters (Arabic-Indic digits normalized),
        // falling back to the last number found.
        val extractedTemplateQuery: String? = if (m.isBlank()) {
            null
        } else {
            // Java-style \d matches only ASCII digits, so Arabic-Indic digits are mapped to ASCII
            // first.
            val normalizedTemplateQuery = buildString(m.length) {
                for (character in m) {
                    append(
                        when (character) {
                            '\u0660' -> '0'
                            '\u0661' -> '1'
                            '\u0662' -> '2'
                            '\u0663' -> '3'
                            '\u0664' -> '4'
                            '\u0665' -> '5'
                            '\u0666' -> '6'
                            '\u0667' -> '7'
                            '\u0668' -> '8'
                            '\u0669' -> '9'
                            else -> character
                        }
                    )
                }
            }
            val matches = Regex("\\d+").findAll(normalizedTemplateQuery).toList()
            if (matches.isEmpty()) {
                null
            } else {
                // For "Card 5GB 10", scanning from the end picks "10" because no letter touches
                // it; for "5GB", no standalone match exists, so the fallback is "5".
                val standalone = matches.asReversed().firstOrNull { match ->
                    val matchRange = match.range
                    val previousCharacter = normalizedTemplateQuery.getOrNull(matchRange.first - 1)
                    val nextCharacter = normalizedTemplateQuery.getOrNull(matchRange.last + 1)
                    previousCharacter?.isLetter() != true && nextCharacter?.isLetter() != true
                }
                (standalone?.value ?: matches.last().value).trim().takeUnless { it.isBlank() }
            }
        }

        owner._state.update {
            val oldPrice = it.price
            val oldExpectedTemplateName = it.expectedTemplateName
            it.copy(
                selectedTemplateName = m,
                price = extractedTemplateQuery.takeIf {
                    // The number replaces the price only when the old price is blank or, once
                    // trimmed, equals the old expected template name, so a price the user typed is
                    // kept.
                    extractedTemplateQuery != null && !extractedTemplateQuery.isBlank() && (
                            oldPrice.isBlank() || (oldExpectedTemplateName != null && oldPrice.trim() == oldExpectedTemplateName)
                    )
                } ?: oldPrice
            )
        }
        owner.applyResolvedTemplate(template, m)
    }
}
