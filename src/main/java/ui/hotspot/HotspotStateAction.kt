/*
 * Builds a one-argument edit callback for a hotspot form. Each instance holds a snapshot of
 * HotspotState and a branch number that picks which field to replace. It hands a copy with the new
 * value to `callback`. The value is cast to that field's type, so a mismatched value throws
 * ClassCastException.
 */
package ui.hotspot

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import app.ui.customers.DataUnit
import parsing.DurationParser
import units.MapUtils

class HotspotStateAction(
    val callback: (HotspotState) -> Unit,
    val state: HotspotState,
    val branch: Int
) : (Any?) -> Unit {

    /**
     * Each branch copies the state captured at construction. An instance kept across state changes
     * would therefore undo any edits made since it was built.
     */
    override fun invoke(value: Any?) {
        when (branch) {
            0 -> callback.invoke(state.copy(name = value as String))
            1 -> callback.invoke(state.copy(dataLimit = value as String))
            2 -> {
                // Re-expresses the current data limit in the newly selected unit
                val current = state
                val newUnit = value as DataUnit
                callback.invoke(
                    current.copy(
                        dataLimit = MapUtils.convert(current.dataLimit, current.dataUnit, newUnit),
                        dataUnit = newUnit
                    )
                )
            }
            3 -> callback.invoke(state.copy(uptimeValue = value as String))
            4 -> {
                // Re-expresses the current uptime in the newly selected unit; keeps the text if it cannot be parsed
                val current = state
                val newUnit = value as DurationUnit
                val curValue = current.uptimeValue
                val curUnit = current.uptimeUnit
                // Conversion is skipped when the text is blank or the unit is unchanged. If
                // parsing fails or throws, the text is kept as typed.
                val converted = if (!curValue.isBlank() && curUnit != newUnit) {
                    val parsed = runCatching { DurationParser.parse(curValue, curUnit) }.getOrNull()
                    if (parsed != null) {
                        // The parsed amount is divided by the new unit's multiplier at 12 decimal
                        // places, and trailing zeros are stripped. For example, 7200 with a
                        // multiplier of 3600 gives 2.000000000000, which becomes "2". A zero
                        // result is printed as "0".
                        val decimal = BigDecimal.valueOf(parsed)
                            .divide(BigDecimal.valueOf(newUnit.multiplier), 12, RoundingMode.HALF_UP)
                        (if (decimal.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else decimal.stripTrailingZeros())
                            .toPlainString()
                    } else curValue
                } else curValue
                callback.invoke(current.copy(uptimeValue = converted, uptimeUnit = newUnit))
            }
            5 -> callback.invoke(state.copy(originalMac = value as String))
            // The stored flag is the negation of the received boolean.
            6 -> callback.invoke(state.copy(enabled = !(value as Boolean)))
            7 -> callback.invoke(state.copy(originalServer = value as String))
            8 -> callback.invoke(state.copy(email = value as String))
            9 -> callback.invoke(state.copy(macAddress = value as String))
            10 -> callback.invoke(state.copy(server = value as String))
            11 -> callback.invoke(state.copy(comment = value as String))
            else -> callback.invoke(state.copy(id = value as String))
        }
    }
}
