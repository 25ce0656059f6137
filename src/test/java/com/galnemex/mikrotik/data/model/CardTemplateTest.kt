/*
 * Exercises the editing operations of CardTemplate and the built-in catalogue. Each operation
 * returns a new template, so the first test chains addElement, bringToFront, sendToBack,
 * removeElement and updateElement, checking the back-to-front order from sortedElements after each
 * step. The second test checks that every built-in design is flagged as built in, carries the
 * factory username and price elements, and prints three columns.
 */
package com.galnemex.mikrotik.data.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CardTemplateTest {

    @Test
    fun layersAreStackedByZIndex() {
        // Each addElement gives the new element the next zIndex, starting at 1, so three adds give
        // 1, 2 and 3 in the order they were added.
        val template = CardTemplate(name = "t")
            .addElement(CardElement.ShapeElement(id = "bg"))
            .addElement(CardElement.TextElement(id = "user", boundField = BoundField.USERNAME))
            .addElement(CardElement.QrCodeElement(id = "qr"))
        assertEquals(listOf(1, 2, 3), template.elements.map { it.zIndex })

        val front = template.bringToFront("bg")
        assertEquals(listOf("user", "qr", "bg"), front.sortedElements.map { it.id })
        // sortedElements lists elements from back to front. After bg is moved to the front the
        // order is user, qr, bg, and sending qr to the back puts it first.
        val back = front.sendToBack("qr")
        assertEquals(listOf("qr", "user", "bg"), back.sortedElements.map { it.id })

        val removed = back.removeElement("user")
        assertEquals(listOf("qr", "bg"), removed.sortedElements.map { it.id })
        // An unknown id leaves the template as it is.
        assertEquals(removed, removed.updateElement(CardElement.TextElement(id = "missing")))
    }

    @Test
    fun builtInTemplatesAreRebuiltOnTheFactoryLayouts() {
        val all = BuiltInTemplates.all()
        assertEquals(26, all.size)
        // Ids must be unique: if the list is larger than the set of its ids, some id repeats.
        assertEquals(all.size, all.map { it.id }.toSet().size)
        assertEquals(BuiltInTemplates.DEFAULT_TEMPLATE_ID, all.first().id)

        fun CardTemplate.showsPassword() = elements.any {
            it is CardElement.FieldBoxElement && it.boundField == BoundField.PASSWORD
        }
        for (template in all) {
            assertTrue(template.id, template.isBuiltIn)
            assertTrue(template.id, template.elements.any { it.id == "factory_username" })
            assertTrue(template.id, template.elements.any { it.id == "factory_price" })
            assertEquals(template.id, 3, template.columns)
        }
        // Designs listed as username-only print no password box; the primary design keeps one.
        val byId = all.associateBy { it.id }
        assertFalse(byId.getValue("builtin_classic_isp").showsPassword())
        assertFalse(byId.getValue("builtin_blank_username").showsPassword())
        assertTrue(byId.getValue("builtin_sultan_net_500_primary").showsPassword())
        // Spacious designs (index 5 is the modern badge) get 12 rows per page, the others 17.
        assertEquals(12, all[5].rows)
        assertEquals(17, all[1].rows)
    }
}
