/*
 * Exercises the quantity helpers in both directions: parseQuantity turns typed text into a base
 * count (seconds, bytes or bits per second, as the numbers show) or null when refused, toUnitValue
 * splits a stored value back into a number and unit for editing, and validateSchedule returns null
 * for an acceptable profile binding and a message otherwise.
 */
package app.network2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

/** The User Manager quantity rules: parsing typed limits, splitting stored ones, schedule checks. */
class LimitUtilsTest {

    @Test
    fun parsesDurationsSizesAndSpeeds() {
        // Empty text and "Unlimited" both map to 0, the value these helpers use for no limit.
        assertEquals(0L, parseQuantity("", DeviceModel.DURATION))
        assertEquals(0L, parseQuantity("Unlimited", DeviceModel.SIZE))
        assertEquals(5400L, parseQuantity("01:30:00", DeviceModel.DURATION))
        // Clock form and unit form agree: 1h30m is 3600 + 1800 = 5400 seconds; a bare number such
        // as 90 is taken as seconds.
        assertEquals(5400L, parseQuantity("1h30m", DeviceModel.DURATION))
        // Fractions and spaces are allowed: 1.5h is 5400 and 30m adds 1800, giving 7200.
        assertEquals(7200L, parseQuantity("1.5h 30m", DeviceModel.DURATION))
        assertEquals(90L, parseQuantity("90", DeviceModel.DURATION))
        // Every part must be a number with a unit; minutes over 59 are refused.
        assertNull(parseQuantity("1h x", DeviceModel.DURATION))
        assertNull(parseQuantity("1:75", DeviceModel.DURATION))

        // Sizes use powers of 1024, so 1.5k is 1.5 × 1024 = 1536 and 2GiB is 2 × 1073741824, while
        // speeds use powers of 1000, so 10Mbps is 10,000,000.
        assertEquals(1536L, parseQuantity("1.5k", DeviceModel.SIZE))
        assertEquals(2_147_483_648L, parseQuantity("2GiB", DeviceModel.SIZE))
        assertNull(parseQuantity("0.5b", DeviceModel.SIZE))
        assertEquals(10_000_000L, parseQuantity("10Mbps", DeviceModel.SPEED))
        assertNull(parseQuantity("10 furlongs", DeviceModel.SPEED))
    }

    @Test
    fun splitsStoredValuesIntoTheLargestWholeUnit() {
        // 1610612736 bytes is 1.5 GiB, not a whole GB, so it falls back to 1536 MB; 2147483648
        // divides evenly into 2 GB.
        assertEquals(UmQuantityDraft("1536", "MB"), toUnitValue("1610612736", DeviceModel.SIZE))
        assertEquals(UmQuantityDraft("2", "GB"), toUnitValue("2147483648", DeviceModel.SIZE))
        assertEquals(UmQuantityDraft("1", "d"), toUnitValue("1d", DeviceModel.DURATION))
        // 5400 seconds is not a whole number of hours, so it shows as 90 minutes; stored unit text
        // such as 1d or 512k keeps its own unit.
        assertEquals(UmQuantityDraft("90", "m"), toUnitValue("5400", DeviceModel.DURATION))
        assertEquals(UmQuantityDraft("512", "Kbps"), toUnitValue("512k", DeviceModel.SPEED))
        // Zero is unlimited, shown empty; text that does not parse is kept as typed.
        assertEquals(UmQuantityDraft("", "Mbps"), toUnitValue("0", DeviceModel.SPEED))
        assertEquals(UmQuantityDraft("abc", "MB"), toUnitValue("abc", DeviceModel.SIZE))

        // formatDuration turns unit text into clock form (1h30m becomes 01:30:00) but leaves whole
        // days as written.
        assertEquals("01:30:00", formatDuration("1h30m"))
        assertEquals("2d", formatDuration("2d"))
        // normalizeDecimal drops trailing zeros, reads blank as 0 and answers a negative with
        // null.
        assertEquals("12.5", normalizeDecimal("12.50"))
        assertEquals("0", normalizeDecimal(" "))
        assertNull(normalizeDecimal("-3"))
    }

    @Test
    fun checksScheduleBindings() {
        // The baseline binding passes; each copy below changes one field, so every non-null result
        // is due to that field alone.
        val good = UmProfileBindingDraft(null, "*1", "night", "22:00:00", "23:59:00", setOf("monday", "friday"))
        assertNull(validateSchedule(good))
        // No limitation chosen, the end not after the start, a time beyond one day, no or unknown days.
        assertNotNull(validateSchedule(good.copy(limitationId = " ")))
        assertNotNull(validateSchedule(good.copy(fromTime = "23:59:00", tillTime = "22:00:00")))
        assertNotNull(validateSchedule(good.copy(tillTime = "24:00:00")))
        assertNotNull(validateSchedule(good.copy(weekdays = emptySet())))
        // Weekday names are matched exactly, so a capitalised "Monday" counts as unknown.
        assertNotNull(validateSchedule(good.copy(weekdays = setOf("Monday"))))
    }
}
