/*
 * Runs one of four template editor commands on a card element, selected by an integer code.
 */
package ui.cardgenerator

import com.galnemex.mikrotik.data.model.CardElement

internal class ElementActionHandler(
    private val element: CardElement,
    private val editor: TemplateEditorViewModel,
    private val action: Int,
) {
    operator fun invoke() {
        val id = element.id
        // Codes 0, 1 and 2 mean front, back and duplicate; any other code, including a negative
        // one, deletes the element.
        when (action) {
            0 -> editor.bringToFront(id)
            1 -> editor.sendToBack(id)
            2 -> editor.duplicateElement(id)
            else -> editor.deleteElement(id)
        }
    }
}
