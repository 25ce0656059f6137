/*
 * Draws the hero header's top-bar controls in a row: a menu button with its dropdown, then a
 * separate action button. The menu button's click and the dropdown's dismiss request both reach
 * onItemAction through ConfigValueAction objects. The action button calls onActionClick directly.
 * The variant picks the numbers given to ConfigValueAction (9 and 10, or 28 and 29) and which
 * composables object supplies the button contents. The dropdown's visibility is read from expanded
 * and never changed here.
 */
package app.ui.usermanager

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.importexport.ConfigValueAction
import app.ui.usermanagerv7.UserManagerV7Composables

// Top bar actions of the hero header; variant 0 is the User Manager screen, any other the User Manager v7 screen.
internal class HeroHeaderContent2(
    private val variant: Int,
    private val onActionClick: () -> Unit,
    private val onMenuItemClick: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onItemAction: (Boolean) -> Unit,
    private val expanded: Boolean
) {
    @Composable
    operator fun RowScope.invoke() {
        // The Box wraps the menu button and the DropdownMenu together, so the popup is placed
        // against that button rather than elsewhere in the row.
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            // remember keyed on onItemAction reuses one ConfigValueAction across recompositions,
            // and makes a new one only when a different callback is passed.
            val action =
                remember(
                    onItemAction
                ) { ConfigValueAction(onItemAction, if (variant == 0) 9 else 28) }
            IconButton(
                onClick = action,
                content = if (variant == 0) UserManagerComposables.menuButtonContent else UserManagerV7Composables.menuButtonContent
            )
            val action2 =
                remember(
                    onItemAction
                ) { ConfigValueAction(onItemAction, if (variant == 0) 10 else 29) }
            // Dismissing does not close the menu here; the request goes through action2 to
            // onItemAction, and only a new expanded value from the caller hides it.
            DropdownMenu(expanded = expanded, onDismissRequest = action2) {
                HeroHeaderMenuContent(onMenuItemClick, onItemAction, onDismiss, variant).invoke(this)
            }
        }
        // This button sits outside the Box, so it follows the menu button in the row.
        IconButton(
            onClick = onActionClick,
            content = if (variant == 0) UserManagerComposables.actionButtonContent else UserManagerV7Composables.actionButtonContent
        )
    }
}
