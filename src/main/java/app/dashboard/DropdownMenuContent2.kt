/*
 * Builds the entries of a dropdown menu from a list of items, and kind chooses one of four
 * layouts. Each per-item entry gets its click handler from an action object built from onSelect,
 * the item and the selected state, plus a number that differs per layout. Kinds 0 and 2 add a
 * fixed first entry above the items. Kind 1 and the fallback branch show a single placeholder
 * entry when the list is empty.
 */
package app.dashboard

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.roguedhcp.ComposableSingletons
import app.ui.roguedhcp.InterfaceItemContent

// Dropdown menu body shared by several screens; kind selects which menu is built.
class DropdownMenuContent2(
    private val onSelect: (Any?) -> Unit,
    private val items: List<Any>,
    private val selected: MutableState<String?>,
    private val title: String,
    private val kind: Int
) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)

    /**
     * Builds the layout of the else branch (kind 3), with the arguments in this order.
     */
    constructor(items: List<Any>, selected: MutableState<String?>, onSelect: (Any?) -> Unit, title: String) : this(onSelect, items, selected, title, 3)
    /**
     * Builds the kind 1 layout; kinds 0 and 2 can only be reached through the primary constructor.
     */
    constructor(items: List<Any>, onSelect: (Any?) -> Unit, title: String, selected: MutableState<String?>) : this(onSelect, items, selected, title, 1)

    @Composable
    override fun invoke(scope: ColumnScope) {
        when (kind) {
            0 -> {
                DropdownMenuItem(
                    text = SingleCardLambdas.lambda1,
                    onClick = StateResetAction(onSelect, selected, 0),
                    leadingIcon = { ChipLabel(title, 1) }
                )
                // Kind 0 passes each item uncast to ServerRecord and ComposeLambda2, so its items
                // need not be strings.
                items.forEach { item->
                    DropdownMenuItem(
                        text = { ServerRecord(item, 0) },
                        onClick = TemplateSelectAction(onSelect, item, selected, 5),
                        leadingIcon = { ComposeLambda2(1, title, item) }
                    )
                }
            }

            1 -> {
                // With no items, one entry whose click comes from DefaultStateFactory stands in
                // for the list.
                if (items.isEmpty()) {
                    DropdownMenuItem(
                        text = ComposableSingletons.sectionLambda,
                        onClick = DefaultStateFactory(12)
                    )
                } else {
                    // Each item is cast to String here and in the branches below; a non-string
                    // item throws ClassCastException while composing.
                    items.forEach { item->
                        DropdownMenuItem(
                            text = { InterfaceItemContent(item as String, title) },
                            onClick = DismissibleCallback(onSelect, item, selected, 2)
                        )
                    }
                }
            }

            2 -> {
                DropdownMenuItem(
                    text = HotspotComposables.contentSlot64,
                    onClick = StateResetAction(onSelect, selected, 1)
                )
                items.forEach { item->
                    DropdownMenuItem(
                        text = { ChipLabel(item as String, 19) },
                        onClick = DismissibleCallback(onSelect, item, selected, 4),
                        leadingIcon = { DropdownCheckIcon(item as String, title) }
                    )
                }
            }

            else -> {
                // The empty-list entry is wired to ToggleStateAction on selected alone, so
                // onSelect is not called from it.
                if (items.isEmpty()) {
                    DropdownMenuItem(
                        text = BroadbandComposables.composable42,
                        onClick = ToggleStateAction(selected, 28)
                    )
                } else {
                    items.forEach { item ->
                        DropdownMenuItem(
                            text = { FilterChipLabel(item as String, 1) },
                            onClick = DismissibleCallback(onSelect, item, selected, 10),
                            leadingIcon = { CheckIconContent(item as String, title) }
                        )
                    }
                }
            }
        }
    }
}
