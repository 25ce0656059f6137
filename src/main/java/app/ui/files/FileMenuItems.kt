/*
 * Supplies the entries of a card's dropdown menu, with menuKind choosing the branch. Each branch
 * holds one delete entry. Its click first runs onItemClick and then closes the menu by writing
 * false to the shared menuExpanded state.
 */
package app.ui.files

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import app.icons.AppIcons
import com.galnemex.mikrotik.R

@Composable
internal fun ColumnScope.FileMenuItems(
    onItemClick: () -> Unit,
    menuExpanded: MutableState<Boolean>,
    menuKind: Int,
) {
        val onDismiss = onItemClick
        // 0: menu of a file card, otherwise menu of a folder card.
        when (menuKind) {
            0 -> {
                // onItemClick runs before the menu state is cleared, so the handler executes while
                // the menu is still marked expanded. The entry's icon has no content description,
                // which leaves the text as its accessible label.
                val dismissMenu: () -> Unit = {
                    onDismiss()
                    menuExpanded.value = false
                }
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.action_delete)) },
                    onClick = dismissMenu,
                    leadingIcon = { Icon(AppIcons.deleteIcon(), null) }
                )
            }
            else -> {
                val dismissMenu: () -> Unit = {
                    onDismiss()
                    menuExpanded.value = false
                }
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.action_delete)) },
                    onClick = dismissMenu,
                    leadingIcon = { Icon(AppIcons.deleteIcon(), null) }
                )
            }
        }
}
