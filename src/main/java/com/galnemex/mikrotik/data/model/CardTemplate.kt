package com.galnemex.mikrotik.data.model

import java.util.UUID

data class CardTemplate(
    val id: String = UUID.randomUUID().toString(),
    val name: String = "",
    val category: TemplateCategory = TemplateCategory.CLASSIC,
    val colorTheme: ColorTheme = ColorTheme.classicGold,
    val elements: List<CardElement> = emptyList(),
    val isBuiltIn: Boolean = false,
    val columns: Int = 3,
    val rows: Int = 17,
    val isAdvanced: Boolean = true
) {
    /**
     * This gives the draw order, lowest z first. sortedBy is stable, so elements with equal z keep
     * their list order.
     */
    val sortedElements: List<CardElement>
        get() = elements.sortedBy { it.zIndex }

    /** Adds [element], assigning it a z-index above all existing elements. */
    fun addElement(element: CardElement): CardTemplate {
        // On an empty template the first element gets z 1.
        val maxZ = elements.maxOfOrNull { it.zIndex } ?: 0
        val placed = element.withZIndex(maxZ + 1)
        return copy(elements = elements + placed)
    }

    /** Replaces an element with a modified copy (matched by id). */
    fun updateElement(updated: CardElement): CardTemplate {
        // Any element whose id matches is replaced; if none matches, the list is left as it is.
        val newList = elements.map { if (it.id == updated.id) updated else it }
        return copy(elements = newList)
    }

    /** Removes the element with the given id. */
    fun removeElement(id: String): CardTemplate {
        return copy(elements = elements.filter { it.id != id })
    }

    /** Moves the element with [id] to the last rendered layer without altering other elements' absolute z-values. */
    fun bringToFront(id: String): CardTemplate {
        // Every call sets z to the current max plus one, even if the element is already on top, so
        // z values keep rising.
        val topZ = elements.maxOfOrNull { it.zIndex } ?: 0
        return copy(elements = elements.map { element ->
            if (element.id == id) element.withZIndex(topZ + 1) else element
        })
    }

    /** Moves the element with [id] to the first rendered layer without altering other elements' absolute z-values. */
    fun sendToBack(id: String): CardTemplate {
        // Z-index may go below zero, and every call drops it by one more.
        val bottomZ = elements.minOfOrNull { it.zIndex } ?: 0
        return copy(elements = elements.map { element ->
            if (element.id == id) element.withZIndex(bottomZ - 1) else element
        })
    }

    /**
     * This returns the first match by id, or null if there is none.
     */
    fun elementById(id: String): CardElement? {
        return elements.firstOrNull { it.id == id }
    }
}
