/*
 * Draws a full-width header box in the surface color that stacks a leading icon button, an
 * overflow button with its dropdown menu, and a bold centered title. This class does not hold
 * whether the menu is open. The caller passes menuExpanded, and every open or close request goes
 * back out through onItemSelected(true or false), so the menu only changes when the caller
 * supplies a new value. Each menu item closes the menu before it runs its own callback. The
 * ColumnScope argument is not used.
 */
package ui.cardgenerator

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import app.icons.AppIcons

import com.galnemex.mikrotik.R

/**
 * Card content of the hero header: a leading button, an overflow menu at the end
 * and the centered screen title.
 */
internal class HotspotHeroHeaderContent(
    private val onHeroClick: () -> Unit,
    private val onEdit: () -> Unit,
    private val onDelete: () -> Unit,
    private val onItemSelected: (Boolean) -> Unit,
    private val menuExpanded: Boolean
) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)

    @Composable
    override fun invoke(scope: ColumnScope) {
        // Box draws its children over one another in the same area, so each child places itself
        // with its own align modifier or padding rather than being laid out in sequence.
        Box(
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .background(androidx.compose.material3.MaterialTheme.colorScheme.surface)
                .padding(horizontal = 4.dp, vertical = 4.dp)
        ) {
            // Leading button, centered vertically at the start
            IconButton(
                onClick = onHeroClick,
                modifier = androidx.compose.ui.Modifier.align(androidx.compose.ui.Alignment.CenterStart),
                content = { Icon(AppIcons.backIcon(), contentDescription = null) }
            )

            // Overflow button and its DropdownMenu, centered vertically at the end
            Box(
                modifier = androidx.compose.ui.Modifier.align(androidx.compose.ui.Alignment.CenterEnd)
            ) {
                // remember, keyed on onItemSelected, keeps the same click lambda across
                // recompositions and builds a new one only when the caller passes a different
                // callback. A click asks the caller to open the menu.
                IconButton(
                    onClick = remember(onItemSelected) { { onItemSelected(true) } },
                    content = { Icon(AppIcons.moreVert(), contentDescription = null) }
                )
                // Dismissing the menu, for example by tapping outside it, only calls
                // onItemSelected(false). The menu closes once the caller passes menuExpanded as
                // false again.
                DropdownMenu(
                    expanded = menuExpanded,
                    onDismissRequest = remember(onItemSelected) { { onItemSelected(false) } }
                ) {
                    // onItemSelected(false) runs first and onEdit runs after it through also. The
                    // Unit that also returns is discarded. These item lambdas are not remembered,
                    // so each recomposition creates new ones.
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.card_action_design_template)) },
                        onClick = { onItemSelected(false).also { onEdit() } },
                        leadingIcon = { Icon(AppIcons.templateIcon(), contentDescription = null) },
                    )
                    // This item uses the same order: it closes the menu, then calls onDelete.
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.card_action_pdf_archive)) },
                        onClick = { onItemSelected(false).also { onDelete() } },
                        leadingIcon = { Icon(AppIcons.fileIcon(), contentDescription = null) },
                    )
                }
            }

            // Title
            Column(
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .padding(start = 48.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
                horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
            ) {
                // The column's 48.dp start padding and 16.dp end padding narrow the area the title
                // is centered in, which keeps the text off the leading button's side.
                Text(
                    text = stringResource(R.string.hotspot_card_generator_title),
                    style = androidx.compose.material3.MaterialTheme.typography.titleLarge,
                    fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
                )
            }
        }
    }
}
