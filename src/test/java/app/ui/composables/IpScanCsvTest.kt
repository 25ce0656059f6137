/*
 * Checks the CSV export of IP scan results: a header row, then one line per result in the given
 * order. The last constructor value is not one of the five columns.
 */
package app.ui.composables

import app.network2.IpScanResult
import org.junit.Assert.assertEquals
import org.junit.Test

/** The IP scan export: five columns, empty cells for missing values, CSV quoting. */
class IpScanCsvTest {

    @Test
    fun missingValuesBecomeEmptyCellsAndSeparatorsAreQuoted() {
        // The second row has a null MAC and a null time, and a DNS name with quotes and a comma.
        // Its cell is therefore wrapped in quotes, with each inner quote doubled.
        val rows = listOf(
            IpScanResult("10.0.0.1", "AA:BB:CC:DD:EE:FF", "2", "gw.lan", null, 0L),
            IpScanResult("10.0.0.7", null, null, "say \"hi\", host", "PC-7", 0L),
        )
        assertEquals(
            listOf(
                "address,mac_address,time,dns,netbios",
                "10.0.0.1,AA:BB:CC:DD:EE:FF,2,gw.lan,",
                "10.0.0.7,,,\"say \"\"hi\"\", host\",PC-7",
                "",
            ),
            toCsv(rows).lines(),
        )
    }
}
