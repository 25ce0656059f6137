/*
 * Combines saved card templates with the built-in ones and picks one template. merge drops saved
 * entries that reuse a built-in id, keeps the first of each repeated id, sorts them by trimmed
 * lowercase name and puts them before the built-ins. resolve tries a trimmed, case-insensitive
 * name, then the id, then the default id, then a new built-in default.
 */
package com.galnemex.mikrotik.data.model

public object AdvancedTemplateCatalog {
    public fun merge(saved: List<CardTemplate>): List<CardTemplate> {
        val defaults = BuiltInTemplates.all()
        val defaultIds = defaults.mapTo(linkedSetOf(), CardTemplate::id)
        val custom = saved
            .asSequence()
            .filterNot { it.id in defaultIds }
            .distinctBy { it.id }
            .toList()
            .sortedWith(Comparator { left, right -> left.name.trim()
                    .lowercase()
                    .compareTo(right.name.trim().lowercase()) })
        return custom + defaults
    }

    public fun resolve(
        templates: List<CardTemplate>,
        templateName: String?,
        templateId: String? = null,
    ): CardTemplate {
        val source = templates.ifEmpty { BuiltInTemplates.all() }
        val wanted = templateName?.trim().orEmpty()
        return source.firstOrNull { wanted.isNotEmpty() && it.name.trim().equals(wanted, ignoreCase = true) }
            ?: source.firstOrNull { it.id == templateId }
            ?: source.firstOrNull { it.id == "builtin_galnemex_default" }
            ?: BuiltInTemplates.galnemexDefault()
    }
}
