/*
 * Renders one dropdown menu entry for each element of items inside the caller's column scope, and
 * reads each element by kind. Clicking an entry passes that element to onSelect and then sets the
 * shared selectedState to false.
 */
package app.dashboard

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// kind 0: card renewal profiles, kind 1: device types, other kinds: queue priorities.
class DropdownMenuContent(
    val items: ArrayList<Any>,
    val onSelect: (Any) -> Unit,
    val selectedState: MutableState<Any?>,
    val kind: Int,
) {
    @Composable
    operator fun invoke(
        scope: ColumnScope,
    ) {
        // Kind 0 casts each element to CardRenewalProfileOption and shows its name. Every other
        // kind casts each element to String. An element of another type throws a cast exception
        // during composition.
        when (kind) {
            0 ->
                items.forEach { item ->
                    val option = item as CardRenewalProfileOption
                    DropdownMenuItem(
                        text = { Text(option.name) },
                        onClick = {
                            onSelect(option)
                            selectedState.value = false
                        },
                    )
                }
            else ->
                items.forEach { item ->
                    val label = item as String
                    DropdownMenuItem(
                        text = { Text(label) },
                        onClick = {
                            onSelect(label)
                            selectedState.value = false
                        },
                    )
                }
        }
    }
}
