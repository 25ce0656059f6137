/*
 * Draws the card generator's top bar as column content: a surface-coloured box with an optional
 * back button at the start, an overflow menu at the end and a bold centred title. Menu visibility
 * is not held here; the toggle button, the dismiss request and both menu items report string keys
 * through onMenuItemSelected, and the caller must feed the resulting state back in as menuExpanded
 * on the next composition.
 */
package ui.cardgenerator

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

class HeroHeaderContent(
    val showBackButton: Boolean,
    val onBackClick: () -> Unit,
    val onMenuItemSelected: (String) -> Unit,
    val menuExpanded: Boolean,
    val onMenuActionOne: () -> Unit,
    val onMenuActionTwo: () -> Unit
) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // The three children are stacked in one Box, so alignment alone separates them: back
        // button at CenterStart, menu at CenterEnd, and the full-width title column drawn over
        // both.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface)
                .padding(horizontal = 4.dp, vertical = 4.dp)
        ) {
            // The lambdas below capture these locals, copied from the constructor properties,
            // rather than reading the properties on this instance.
            val showBackButton = showBackButton
            val onBackClick = onBackClick
            val onMenuItemSelected = onMenuItemSelected
            val menuExpanded = menuExpanded
            val onMenuActionOne = onMenuActionOne
            val onMenuActionTwo = onMenuActionTwo
            // When showBackButton is false no back button is composed at all, and the title's
            // start padding drops from 48.dp to 16.dp to match.
            if (showBackButton) {
                IconButton(
                    onClick = onBackClick,
                    modifier = Modifier.align(Alignment.CenterStart),
                    content = { Icon(AppIcons.backIcon(), contentDescription = null) }
                )
            }
            Box(modifier = Modifier.align(Alignment.CenterEnd)) {
                // Tapping the overflow icon only sends "menu_toggle"; whether the menu opens
                // depends on what the caller passes back as menuExpanded.
                IconButton(
                    onClick = { onMenuItemSelected("menu_toggle") },
                    content = { Icon(AppIcons.moreVert(), contentDescription = null) }
                )
                // A tap outside the menu or a back press arrives as onDismissRequest, which
                // reports "menu_dismiss" so the caller can close the menu.
                DropdownMenu(
                    expanded = menuExpanded,
                    onDismissRequest = { onMenuItemSelected("menu_dismiss") }
                ) {
                    // Each item reports "menu_dismiss" first and only then runs its own action, so
                    // the close request reaches the caller before, for example, onMenuActionOne
                    // starts.
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.card_action_design_template)) },
                        onClick = { onMenuItemSelected("menu_dismiss").also { onMenuActionOne() } },
                        leadingIcon = { Icon(AppIcons.templateIcon(), contentDescription = null) },
                    )
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.card_action_pdf_archive)) },
                        onClick = { onMenuItemSelected("menu_dismiss").also { onMenuActionTwo() } },
                        leadingIcon = { Icon(AppIcons.fileIcon(), contentDescription = null) },
                    )
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        // Wider start padding keeps the title clear of the back button.
                        start = if (showBackButton) 48.dp else 16.dp,
                        top = 8.dp,
                        end = 16.dp,
                        bottom = 8.dp
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = stringResource(R.string.usermanager_card_generator_title),
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}
