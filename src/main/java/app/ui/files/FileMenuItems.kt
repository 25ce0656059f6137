package app.ui.files

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Menu entries for a card; every item runs the caller's action and then closes the menu.
 */
@Composable
internal fun ColumnScope.FileMenuItems(
    onItemClick: () -> Unit,
    menuExpanded: MutableState<Boolean>,
    menuKind: Int,
) {
        // The caller's action runs before menuExpanded is set to false, so it still sees the menu
        // as open.
        val onDismiss = onItemClick
        // 0: menu of a file card, otherwise menu of a folder card.
        when (menuKind) {
            // Both branches share the same dismiss logic and differ only in the text and icon
            // lambdas they pass.
            0 -> {
                val dismissMenu: () -> Unit = {
                    onDismiss()
                    menuExpanded.value = false
                }
                DropdownMenuItem(
                    text = FilesComposables.filesCancelLambda,
                    onClick = dismissMenu,
                    leadingIcon = FilesComposables.filesSpinnerLambda
                )
            }
            else -> {
                val dismissMenu: () -> Unit = {
                    onDismiss()
                    menuExpanded.value = false
                }
                DropdownMenuItem(
                    text = FilesComposables.filesErrorLambda,
                    onClick = dismissMenu,
                    leadingIcon = FilesComposables.filesRetryLambda
                )
            }
        }
}
