/*
 * Checks two helpers of the card PDF export with plain JUnit and no Android runtime.
 * CardPdfRenderer.buildPdfFileName adds a timestamp to a profile name, and FieldValues.valueFor
 * picks the text printed for each BoundField.
 */
package app.export

import com.galnemex.mikrotik.data.model.BoundField
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The PDF export's rules for naming the file and for the text each bound card field prints. */
class CardPdfNamingTest {

    /**
     * The timestamp changes with the clock, so names are matched by shape (eight digits, an
     * underscore, six digits) and never by value.
     */
    private val stamp = "\\d{8}_\\d{6}"

    @Test
    fun namesTheFileAfterTheProfileWithATimestamp() {
        assertTrue(Regex("1day_$stamp\\.pdf").matches(CardPdfRenderer.buildPdfFileName("1day")))
        // The timestamp goes before the first dot, keeping what follows it.
        assertTrue(Regex("cards_$stamp\\.v2\\.pdf").matches(CardPdfRenderer.buildPdfFileName("cards.v2.pdf")))
        // A leading dot is no extension; no profile gives the generic name.
        assertTrue(Regex("\\.hidden_$stamp\\.pdf").matches(CardPdfRenderer.buildPdfFileName(".hidden")))
        // A blank profile counts as none, so the name falls back to cards.
        assertTrue(Regex("cards_$stamp\\.pdf").matches(CardPdfRenderer.buildPdfFileName(" ")))
    }

    @Test
    fun printsEachBoundFieldAndNothingForMissingOnes() {
        // The values are positional, and each null comes back as the empty string, as PASSWORD and
        // PRICE show, so a card never prints the word null.
        val values = FieldValues("7701", null, "Cafe WiFi", "1 day", null, "2 GB", "", null)
        assertEquals("7701", values.valueFor(BoundField.USERNAME))
        assertEquals("", values.valueFor(BoundField.PASSWORD))
        assertEquals("Cafe WiFi", values.valueFor(BoundField.NETWORK_NAME))
        assertEquals("1 day", values.valueFor(BoundField.DURATION))
        assertEquals("", values.valueFor(BoundField.PRICE))
        assertEquals("2 GB", values.valueFor(BoundField.DATA_LIMIT))
        assertEquals("", values.valueFor(BoundField.EXTRA2))
        // NONE is bound to nothing and yields empty text whatever the values hold.
        assertEquals("", values.valueFor(BoundField.NONE))
    }
}
