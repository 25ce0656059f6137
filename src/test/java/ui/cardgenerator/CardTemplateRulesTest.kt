/*
 * Checks CardTemplateSerializer on every built-in template and on one template holding each
 * element kind, and checks the size of the bitmap that renderTemplate draws. Loading may correct
 * an element's geometry. So each loaded built-in element is compared to its original moved and
 * resized to the loaded values, with a tolerance bounding the shift. The render checks turn page
 * points into pixels through one card's width-to-height ratio.
 */
package ui.cardgenerator

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.galnemex.mikrotik.data.model.BuiltInTemplates
import com.galnemex.mikrotik.data.model.BoundField
import com.galnemex.mikrotik.data.model.CardElement
import com.galnemex.mikrotik.data.model.CardTemplate
import com.galnemex.mikrotik.data.model.CardTemplateSerializer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Card templates survive saving and loading, and render at the size of one printed card. */
@RunWith(RobolectricTestRunner::class)
class CardTemplateRulesTest {

    @Test
    fun templatesSurviveASerializationRoundTrip() {
        // Loading puts every element on the card: at least 2% wide and high (lines excepted), its
        // right and bottom edges inside. A built-in element that breaks this comes back moved or
        // resized by that much; everything else comes back unchanged, and a loaded template is stable.
        BuiltInTemplates.all().forEach { template ->
            val loaded = CardTemplateSerializer.deserialize(CardTemplateSerializer.serialize(template))!!
            // Every template field except the elements must come back equal.
            assertEquals(template.name, template.copy(elements = loaded.elements), loaded)
            assertEquals(template.name, template.elements.size, loaded.elements.size)
            // Applying the loaded size and position to the original must give the loaded element
            // exactly, so loading may change nothing but geometry.
            template.elements.zip(loaded.elements).forEach { (before, after) ->
                assertEquals(after, before.resizeTo(after.width, after.height).moveTo(after.x, after.y))
                // Each size and position may shift by at most 0.0025.
                assertEquals(before.width, after.width, 0.0025f)
                assertEquals(before.height, after.height, 0.0025f)
                assertEquals(before.x, after.x, 0.0025f)
                assertEquals(before.y, after.y, 0.0025f)
            }
            // A second round trip changes nothing, so the correction is applied once and stays.
            assertEquals(template.name, loaded, CardTemplateSerializer.deserialize(CardTemplateSerializer.serialize(loaded)))
        }
        // Each element kind, at its default size and moved to 0,0 before serialising, must
        // round-trip unchanged, with no correction at all.
        val everyKind = CardTemplate(
            id = "t-1",
            name = "All elements",
            columns = 4,
            rows = 10,
            elements = listOf(
                CardElement.TextElement(boundField = BoundField.USERNAME, staticText = "x"),
                CardElement.BadgeElement(),
                CardElement.QrCodeElement(),
                CardElement.ImageElement(uri = "content://images/1"),
                CardElement.IconElement(),
                CardElement.ShapeElement(),
                CardElement.FieldBoxElement(boundField = BoundField.PASSWORD),
                CardElement.DecorativeLineElement(),
            ).map { it.moveTo(0f, 0f) },
        )
        assertEquals(everyKind, CardTemplateSerializer.deserialize(CardTemplateSerializer.serialize(everyKind)))
    }

    @Test
    fun previewHasTheShapeOfOneCardOnThePage() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // An A4 page of 555 × 802 points split into 3 columns and 17 rows.
        val bitmap = BuiltInTemplates.galnemexDefault().copy(columns = 3, rows = 17).renderTemplate(context, isAr = false, widthPx = 555)
        assertEquals(555, bitmap.width)
        // A card is 555 / 3 = 185 wide and 802 / 17 ≈ 47.18 high, so 555 px of width gives 47.18 ×
        // 3 ≈ 141.5 px, truncated to 141.
        assertEquals((802f / 17 * 3).toInt(), bitmap.height)
        // Columns and rows beyond the page limits are clamped to 5 and 30, so a card is 111 × 26.7 points.
        val clamped = BuiltInTemplates.galnemexDefault().copy(columns = 9, rows = 99).renderTemplate(context, isAr = true, widthPx = 111)
        assertEquals(111, clamped.width)
        // 111 px is exactly one card wide here, so the pixel height equals the card's 802 / 30 ≈
        // 26.7 points, truncated to 26.
        assertEquals((802f / 30).toInt(), clamped.height)
    }
}
