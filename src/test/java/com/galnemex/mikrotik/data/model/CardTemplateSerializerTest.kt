/*
 * Checks that CardTemplateSerializer turns a card template into JSON text and back without loss,
 * and that loading is lenient about single bad values but rejects a broken template. The
 * round-trip test compares the loaded template with the original using equals, so every field of
 * every element must come back the same. The second test edits the serialized JSON in place, step
 * by step. It expects a bad value to be clamped or replaced by a default, and a structural fault
 * or unparseable text to give null.
 */
package com.galnemex.mikrotik.data.model

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CardTemplateSerializerTest {

    /**
     * Holds one element of each CardElement kind, using non-default enum values, a null icon, a
     * zero height and a URI with a space in it. A lossy or mangled field in any element would
     * therefore fail the round-trip equality.
     */
    private val template = CardTemplate(
        id = "t1",
        name = "Shop cards",
        category = TemplateCategory.DARK,
        colorTheme = ColorTheme.neonDark,
        columns = 4,
        rows = 10,
        elements = listOf(
            CardElement.ShapeElement(id = "bg", shapeType = ShapeType.OVAL, gradientEnabled = true, gradientDir = GradientDir.DIAGONAL_TR_BL),
            CardElement.TextElement(id = "user", x = 0.1f, y = 0.2f, boundField = BoundField.USERNAME, align = PrintConfig.TextAlign.LEFT),
            CardElement.FieldBoxElement(id = "pass", boundField = BoundField.PASSWORD, icon = null),
            CardElement.BadgeElement(id = "price", x = 0.7f, badgeShape = BadgeShape.HEXAGON),
            CardElement.IconElement(id = "icon", iconType = CardIconType.WHATSAPP),
            CardElement.ImageElement(id = "logo", width = 0.3f, height = 0.3f, uri = "content://media/logo 1.png", scaleType = ImageScaleType.CROP),
            CardElement.DecorativeLineElement(id = "rule", height = 0f, lineStyle = LineStyle.DOTTED),
            CardElement.QrCodeElement(id = "qr"),
        ),
    )

    @Test
    fun templateSurvivesARoundTrip() {
        assertEquals(template, CardTemplateSerializer.deserialize(CardTemplateSerializer.serialize(template)))
    }

    @Test
    fun badFieldsDegradeAndBadTemplatesAreRejected() {
        val json = JSONObject(CardTemplateSerializer.serialize(template))
        json.put("columns", 99)
        json.put("category", "RETRO")
        // Element 1 is the text element, and bf is the key its bound field is stored under. An
        // unknown field name must fall back to NONE instead of failing the whole load.
        json.getJSONArray("elements").getJSONObject(1).put("bf", "NO_SUCH_FIELD").put("x", 5.0)
        val loaded = CardTemplateSerializer.deserialize(json.toString())!!
        assertEquals(CardTemplateSerializer.MAX_COLUMNS, loaded.columns)
        assertEquals(TemplateCategory.CLASSIC, loaded.category)
        val text = loaded.elements[1] as CardElement.TextElement
        assertEquals(BoundField.NONE, text.boundField)
        // Pushed back so the whole element lies on the card.
        assertEquals(1f - text.width, text.x, 1e-6f)

        // The same JSONObject is edited one step after another, so each check keeps the earlier
        // edits. Giving element 2 the id of element 0 makes two ids equal.
        json.getJSONArray("elements").getJSONObject(2).put("id", "bg")
        assertNull("duplicate element ids", CardTemplateSerializer.deserialize(json.toString()))
        // The unique id is restored first, so the null that follows can only come from the unknown
        // element type.
        json.getJSONArray("elements").getJSONObject(2).put("id", "pass").put("type", "sticker")
        assertNull("unknown element type", CardTemplateSerializer.deserialize(json.toString()))
        assertNull(CardTemplateSerializer.deserialize("not json"))
    }
}
