/*
 * Fills two dropdown menus, CustomerHeaderMenuContent and QueueTopBarMenuContent, with two items
 * each. Each item's text and icon come from CustomerComposables or QueueComposables through
 * asSlot. Every item first writes false to the caller-owned expanded state and then runs its
 * callback.
 */
package ui.networktree

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.customers.CustomerComposables
import app.ui.queue.QueueComposables
import app.compose.helpers.asSlot

/**
 * Must run inside a dropdown's ColumnScope. Because expanded is cleared before the callback runs,
 * a callback that sets it to true again leaves the menu open.
 */
@Composable
fun ColumnScope.CustomerHeaderMenuContent(
    onFirstItem: () -> Unit,
    onSecondItem: () -> Unit,
    expanded: MutableState<Boolean>,
) {
    DropdownMenuItem(
        text = CustomerComposables.firstItemText.asSlot(),
        onClick = {
            expanded.value = false
            onFirstItem()
        },
        leadingIcon = CustomerComposables.firstItemIcon.asSlot(),
    )
    DropdownMenuItem(
        text = CustomerComposables.secondItemText.asSlot(),
        onClick = {
            expanded.value = false
            onSecondItem()
        },
        leadingIcon = CustomerComposables.secondItemIcon.asSlot(),
    )
}

/**
 * Uses the same close-then-call order as CustomerHeaderMenuContent.
 */
@Composable
fun ColumnScope.QueueTopBarMenuContent(
    onFirstItem: () -> Unit,
    onSecondItem: () -> Unit,
    expanded: MutableState<Boolean>,
) {
    DropdownMenuItem(
        text = QueueComposables.firstItemText.asSlot(),
        onClick = {
            expanded.value = false
            onFirstItem()
        },
        leadingIcon = QueueComposables.firstItemIcon.asSlot(),
    )
    DropdownMenuItem(
        text = QueueComposables.secondItemText.asSlot(),
        onClick = {
            expanded.value = false
            onSecondItem()
        },
        leadingIcon = QueueComposables.secondItemIcon.asSlot(),
    )
}
