/*
 * Implements one (Any?) -> Any callback whose behavior is fixed by caseIndex, so a single class
 * serves many call sites. Most cases cast the argument, store it in valueState and reset flagState
 * to false or null. Others toggle the flag from the new value, convert a stored string between
 * data units, or fill a LazyListScope. A wrong argument type makes the cast throw, and a completed
 * call returns Unit.
 */
package ui.registration

import app.dashboard.DashboardListItems
import app.dashboard.IndexedInvoker
import app.dashboard.ListItemAccessor
import app.login.MenuItemsContent
import app.ui.customers.DataUnit
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import ui.cardgenerator.QuerySort
import util.MapUtils
import app.dashboard.KeyMapper
import ui.about.FilterOption

// Shared state-update callback; caseIndex selects which update is applied.
class ValueStateUpdater(
    val valueState: MutableState<Any?>,
    val flagState: MutableState<Any?>,
    val caseIndex: Int,
) : (Any?) -> Any {

    override operator fun invoke(o: Any?): Any {
        when (caseIndex) {
            // Cases 0, 1 and 5 store a Country and reset the flag to false, whereas the String
            // cases reset it to null.
            0 -> {
                val it = o as Country
                valueState.value = it
                flagState.value = false
            }
            1 -> {
                val it = o as Country
                valueState.value = it
                flagState.value = false
            }
            2 -> {
                valueState.value = o as String
                flagState.value = null
            }
            3 -> {
                valueState.value = o as String
                flagState.value = null
            }
            4 -> {
                valueState.value = o as String
                flagState.value = null
            }
            5 -> {
                val it = o as Country
                valueState.value = it
                flagState.value = false
            }
            6 -> {
                valueState.value = o as String
                flagState.value = null
            }
            7 -> {
                val it = o as String
                valueState.value = it
                // 8728 clears the flag, 8729 sets it; any other value keeps it
                var flag = flagState.value as Boolean
                // A non-numeric string gives null, which matches neither code, so "abc" leaves the
                // flag as it was.
                val code = it.toIntOrNull()
                if (code == 8728) {
                    flag = false
                } else if (code == 8729) {
                    flag = true
                }
                flagState.value = flag
            }
            8 -> {
                valueState.value = o as String
                flagState.value = null
            }
            9 -> {
                // The two holders are handed to both the single header item and the row content
                // under the metric and chart-type names, so both get the same state objects.
                val scope = o as LazyListScope
                val selectedMetricState = valueState
                val selectedChartTypeState = flagState
                scope.item(
                    content = MenuItemsContent(
                        selectedMetricState = selectedMetricState,
                        selectedChartTypeState = selectedChartTypeState,
                        initialPagerPage = 1,
                    ),
                )
                val list = FilterOption.options
                // One row is emitted per FilterOption.options entry, after the header item. Key
                // and content type are both derived per index from the same list.
                scope.items(
                    count = list.size,
                    key = IndexedInvoker(
                        KeyMapper(25),
                        list,
                        27,
                    ),
                    contentType = ListItemAccessor(
                        27,
                        list,
                        false,
                    ),
                    itemContent = DashboardListItems(
                        list = list,
                        selectedMetricState = selectedMetricState,
                        selectedChartTypeState = selectedChartTypeState,
                        initialPagerPage = 1,
                    ),
                )
            }
            10 -> {
                val sort = o as QuerySort
                valueState.value = sort
                flagState.value = false
            }
            11 -> {
                // Case 11 only clears the flag on collapse, and case 12 only sets it on expand. In
                // the opposite direction the flag keeps its value.
                val expanded = o as Boolean
                valueState.value = expanded
                if (!expanded) flagState.value = false
            }
            12 -> {
                val expanded = o as Boolean
                valueState.value = expanded
                if (expanded) flagState.value = true
            }
            13 -> {
                val next = o as DataUnit
                // valueState must hold a String. It is converted from the previous unit held in
                // flagState, which may be null, to the new one. The new unit then becomes the
                // flag, so the next call converts from it.
                val unitRaw = valueState.value as String
                valueState.value =
                    MapUtils.convertUnitValue(unitRaw, flagState.value as DataUnit?, next)
                flagState.value = next
            }
            else -> {
                // Any caseIndex outside 0 to 13, negative ones included, takes the same unit
                // conversion as case 13.
                val next = o as DataUnit
                val unitRaw = valueState.value as String
                valueState.value =
                    MapUtils.convertUnitValue(unitRaw, flagState.value as DataUnit?, next)
                flagState.value = next
            }
        }
        return Unit
    }
}
