/*
 * Fills a dropdown menu with sort choices. kind picks one fixed group of items, and each item
 * pairs a prebuilt text composable with a click action built from a numeric code and the two
 * callbacks given to the class. The class only passes the callbacks on; a click runs the
 * SortMenuAction built for that item's code.
 */
package app.ui.files

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.bridge.BridgeComposables
import ui.hotspot.ComposableSingletons
import ui.hotspot.HotspotComposables2

/**
 * onFieldSelected is star-projected, so this class cannot call it with an argument; it only hands
 * it on to each SortMenuAction.
 */
class SortMenuContent(
    private val kind: Int,
    private val onFieldSelected: Function1<*, *>,
    private val onOrderSelected: (Boolean) -> Unit
) {

    /**
     * The ColumnScope receiver means this must be called inside a column scope, such as the
     * content lambda of DropdownMenu.
     */
    @Composable
    fun ColumnScope.Content() {
        // Kind 0 yields codes 0 to 3, kind 1 yields codes 4 to 7, kind 2 yields five items with
        // codes 9 to 13, and any other kind yields codes 15 to 18.
        when (kind) {
            0 -> {
                // Because remember is keyed on both callbacks, the same action object survives
                // recompositions and is rebuilt only when either callback changes, so onClick
                // keeps a stable identity.
                DropdownMenuItem(text = FilesComposables.filesTypeLambda, onClick = remember(onFieldSelected, onOrderSelected) { SortMenuAction(0, onFieldSelected, onOrderSelected) })
                DropdownMenuItem(text = FilesComposables.filesNewFolderLambda, onClick = remember(onFieldSelected, onOrderSelected) { SortMenuAction(1, onFieldSelected, onOrderSelected) })
                DropdownMenuItem(text = FilesComposables.filesPathLambda, onClick = remember(onFieldSelected, onOrderSelected) { SortMenuAction(2, onFieldSelected, onOrderSelected) })
                DropdownMenuItem(text = FilesComposables.filesSelectLambda, onClick = remember(onFieldSelected, onOrderSelected) { SortMenuAction(3, onFieldSelected, onOrderSelected) })
            }
            1 -> {
                DropdownMenuItem(text = ComposableSingletons.lambda23, onClick = remember(onFieldSelected, onOrderSelected) { SortMenuAction(4, onFieldSelected, onOrderSelected) })
                DropdownMenuItem(text = ComposableSingletons.lambda24, onClick = remember(onFieldSelected, onOrderSelected) { SortMenuAction(5, onFieldSelected, onOrderSelected) })
                DropdownMenuItem(text = ComposableSingletons.lambda25, onClick = remember(onFieldSelected, onOrderSelected) { SortMenuAction(6, onFieldSelected, onOrderSelected) })
                DropdownMenuItem(text = ComposableSingletons.lambda26, onClick = remember(onFieldSelected, onOrderSelected) { SortMenuAction(7, onFieldSelected, onOrderSelected) })
            }
            2 -> {
                // Items appear in call order, so codes run from 9 to 13, top to bottom.
                DropdownMenuItem(text = HotspotComposables2.hotspotComposable28, onClick = remember(onFieldSelected, onOrderSelected) { SortMenuAction(9, onFieldSelected, onOrderSelected) })
                DropdownMenuItem(text = HotspotComposables2.hotspotComposable29, onClick = remember(onFieldSelected, onOrderSelected) { SortMenuAction(10, onFieldSelected, onOrderSelected) })
                DropdownMenuItem(text = HotspotComposables2.hotspotComposable30, onClick = remember(onFieldSelected, onOrderSelected) { SortMenuAction(11, onFieldSelected, onOrderSelected) })
                DropdownMenuItem(text = HotspotComposables2.hotspotComposable31, onClick = remember(onFieldSelected, onOrderSelected) { SortMenuAction(12, onFieldSelected, onOrderSelected) })
                DropdownMenuItem(text = HotspotComposables2.hotspotComposable32, onClick = remember(onFieldSelected, onOrderSelected) { SortMenuAction(13, onFieldSelected, onOrderSelected) })
            }
            else -> {
                // Any kind outside 0 to 2, including negative values, lands in this branch.
                DropdownMenuItem(text = BridgeComposables.firstSortItem, onClick = remember(onFieldSelected, onOrderSelected) { SortMenuAction(15, onFieldSelected, onOrderSelected) })
                DropdownMenuItem(text = BridgeComposables.secondSortItem, onClick = remember(onFieldSelected, onOrderSelected) { SortMenuAction(16, onFieldSelected, onOrderSelected) })
                DropdownMenuItem(text = BridgeComposables.thirdSortItem, onClick = remember(onFieldSelected, onOrderSelected) { SortMenuAction(17, onFieldSelected, onOrderSelected) })
                DropdownMenuItem(text = BridgeComposables.fourthSortItem, onClick = remember(onFieldSelected, onOrderSelected) { SortMenuAction(18, onFieldSelected, onOrderSelected) })
            }
        }
    }
}
