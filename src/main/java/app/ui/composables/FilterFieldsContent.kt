/*
 * Lays out two equal-width filter fields in a flow row: a read-only network interface field, and
 * an editable address range field. Each field has its own dropdown menu. Each menu's open flag is
 * one MutableState object shared by that field's trailing icon, its DropdownMenu and its dismiss
 * callback, so all three see the same value. Both field texts come from uiState on every
 * composition. Edits and menu choices go to ScanViewModel rather than being kept here. Because of
 * this, the fields only change after the view model publishes a new UiState.
 */
package app.ui.composables

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import app.ui.extrasettings.MenuItemsContent
import ui.ipbindings.ToggleStateClick
import app.ui.menus.RangeMenuContent
import app.ui.widgets.MenuTrailingIcon

/**
 * Holds the state objects and view model for the whole screen lifetime, and is passed wherever a
 * FlowRowScope content lambda is expected.
 */
class FilterFieldsContent(
    private val addressMenuExpanded: MutableState<Boolean>,
    private val rangeMenuExpanded: MutableState<Boolean>,
    private val selectedRange: MutableState<String?>,
    private val uiState: State<UiState>,
    private val viewModel: ScanViewModel
) : @Composable (FlowRowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    /**
     * Gives each of the two Boxes weight 1f, so they split the row's leftover width evenly. With
     * 400dp free, each field gets 200dp.
     */
    @Composable
    override fun invoke(
        scope: FlowRowScope,
    ) {
        // weight is only defined on FlowRowScope's Modifier receiver, which is why it is built
        // inside with(scope).
        val modifier =
            with(scope) { Modifier.weight(1f) }


        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Reading uiState.value during composition subscribes this content to the state, so a
            // new interface name triggers recomposition.
            val interfaceName =
                uiState.value.interfaceName
            val cardShape =
                RoundedCornerShape(10.dp)
            // The icon gets addressMenuExpanded, the same flag that the DropdownMenu below reads.
            val trailingIcon =
                MenuTrailingIcon(
                    addressMenuExpanded,
                    2
                )

            // Read-only field; the value is chosen from the dropdown menu
            OutlinedTextField(
                value = interfaceName,
                onValueChange = {

                },
                modifier = Modifier.fillMaxWidth(),
                readOnly = true,
                textStyle = MaterialTheme.typography.bodyLarge.copy(textDirection = TextDirection.Ltr),
                singleLine = true,
                label = IpScanScreenSingletons.interfaceLabel,
                shape = cardShape,
                trailingIcon = trailingIcon
            )
            // remember keeps one callback instance across recompositions. The captured
            // MutableState is the same object each time, so the callback always acts on the live
            // flag.
            val dismissAddressMenu =
                remember {
                    ToggleStateClick(
                        addressMenuExpanded,
                        22
                    )
                }
            // The menu shows only while addressMenuExpanded is true. It is anchored to the
            // enclosing Box, so it opens under the field's top-start corner.
            DropdownMenu(
                expanded = addressMenuExpanded.value,

                onDismissRequest = dismissAddressMenu,

                content =
                    MenuItemsContent(
                        uiState,
                        viewModel,
                        addressMenuExpanded,
                        7
                    )
            )
            Box(
                modifier =
                    Modifier.matchParentSize(),
                contentAlignment = Alignment.TopStart
            ) {

            }
        }

        // This Box uses the same weight as the first one, which keeps the two fields the same
        // width even when their texts differ in length.
        Box(
            modifier = with(scope) { Modifier.weight(1f) },
            contentAlignment = Alignment.TopStart
        ) {
            val value =
                uiState.value.addressRange


            // This is a controlled field: each keystroke is sent to updateAddressRange. The
            // visible text only changes when the view model writes a new addressRange into
            // uiState.
            val onRangeChange =
                viewModel::updateAddressRange
            val cardShape2 =
                RoundedCornerShape(10.dp)

            val rangeTrailingIcon =
                MenuTrailingIcon(
                    rangeMenuExpanded,
                    3
                )

            OutlinedTextField(
                value = value,
                onValueChange = onRangeChange,

                modifier = Modifier.fillMaxWidth(),
                label = IpScanScreenSingletons.addressRangeLabel,
                singleLine = true,
                shape = cardShape2,
                trailingIcon = rangeTrailingIcon,
            )
            // Remembered for the same reason as the address menu's dismiss callback: a stable
            // instance tied to rangeMenuExpanded.
            val dismissRangeMenu =
                remember {
                    ToggleStateClick(
                        rangeMenuExpanded,
                        23
                    )
                }

            // The menu content gets selectedRange and the view model, so a pick from it can update
            // both the selection and the range.
            DropdownMenu(
                expanded = rangeMenuExpanded.value,

                onDismissRequest = dismissRangeMenu,

                content = RangeMenuContent(
                    uiState,
                    rangeMenuExpanded,
                    viewModel,
                    selectedRange
                )
            )
        }
    }

}
