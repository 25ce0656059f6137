package ui.networktree

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.customers.CustomerComposables
import app.ui.queue.QueueComposables

@Composable
fun ColumnScope.CustomerHeaderMenuContent(
    onFirstItem: () -> Unit,
    onSecondItem: () -> Unit,
    expanded: MutableState<Boolean>,
) {
    // Menu is closed before the item action runs, matching the other dropdown menus here.
    DropdownMenuItem(
        text = CustomerComposables.firstItemText,
        onClick = {
            expanded.value = false
            onFirstItem()
        },
        leadingIcon = CustomerComposables.firstItemIcon,
    )
    DropdownMenuItem(
        text = CustomerComposables.secondItemText,
        onClick = {
            expanded.value = false
            onSecondItem()
        },
        leadingIcon = CustomerComposables.secondItemIcon,
    )
}

/**
 * Same shape as the customer header menu, with texts and icons taken from QueueComposables; both
 * items close the menu first.
 */
@Composable
fun ColumnScope.QueueTopBarMenuContent(
    onFirstItem: () -> Unit,
    onSecondItem: () -> Unit,
    expanded: MutableState<Boolean>,
) {
    DropdownMenuItem(
        text = QueueComposables.firstItemText,
        onClick = {
            expanded.value = false
            onFirstItem()
        },
        leadingIcon = QueueComposables.firstItemIcon,
    )
    DropdownMenuItem(
        text = QueueComposables.secondItemText,
        onClick = {
            expanded.value = false
            onSecondItem()
        },
        leadingIcon = QueueComposables.secondItemIcon,
    )
}
