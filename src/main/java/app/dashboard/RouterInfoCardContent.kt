/*
 * Draws a router card as a composable block that callers place inside their own column. `daysLeft`
 * picks whether a renewal banner appears, and its color and text. `shortcuts` becomes a grid of
 * nullable route slots. A non-null entry shows a labelled slot, with its label and icon looked up
 * in `ShortcutRegistry`. A null entry shows an add slot. Clicks report the route, while long
 * presses and adds report the entry's index in the full list. `wideLayout` only changes how many
 * cells each grid row holds.
 */
package app.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.theme.LocalExtColors
import app.icons.AppIcons
import app.ui.common.SharedUiComponents
import com.galnemex.mikrotik.R

/**
 * Builds the content of the router info card: a subscription warning when at most
 * seven days are left, followed by the shortcut grid when there are shortcuts.
 */
fun routerInfoCardContent(
    daysLeft: Int?,
    onRenewClick: () -> Unit,
    shortcuts: List<String?>,
    wideLayout: Boolean,
    onShortcutClick: (String) -> Unit,
    onShortcutToggle: (Int) -> Unit,
    onShortcutAdd: (Int) -> Unit
): @Composable (ColumnScope) -> Unit {
    // The returned lambda builds its content inside its own full-width Box filled with the surface
    // color, and it reads the captured arguments each time it composes.
    return {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(7.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // A null `daysLeft` shows no banner. The bound is inclusive, so 7 shows the banner
                // and 8 does not, and any negative value shows it too.
                if (daysLeft != null && daysLeft <= 7) {
                    // Only negative values count as expired and get the error color. Zero still
                    // uses the warning color but gets its own message. For example, -1 gives the
                    // error color with the expired text, 0 gives the warning color with the
                    // zero-day text, and 5 gives the warning color with a message formatted with
                    // 5.
                    val expired = daysLeft < 0
                    val attentionColor = if (expired) MaterialTheme.colorScheme.error else LocalExtColors.current.warning
                    // The expired branch must be tested first, because negative values would
                    // otherwise fall through to the formatted-count branch.
                    val message = when {
                        expired -> stringResource(R.string.dashboard_1)
                        daysLeft == 0 -> stringResource(R.string.dashboard_2)
                        else -> stringResource(R.string.dashboard_3, daysLeft)
                    }
                    // Clipping before the background and clickable keeps both the 15% tint and the
                    // touch feedback inside the rounded shape. Padding after `clickable` makes the
                    // padded area part of the tap target for `onRenewClick`.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp))
                            .background(attentionColor.copy(alpha = 0.15f))
                            .clickable(onClick = onRenewClick)
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Weight 1f gives the two message lines all the width left over, which
                        // pushes the open-plan label to the trailing edge.
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.spacedBy(2.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = message,
                                style = MaterialTheme.typography.labelMedium,
                                color = attentionColor,
                                fontWeight = FontWeight.Bold
                            )
                            Text(
                                text = stringResource(R.string.dashboard_v3_subscription_attention),
                                style = MaterialTheme.typography.labelSmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        }
                        // This label uses the same attention color as the message, so it turns to
                        // the error color once the subscription has expired.
                        Text(
                            text = stringResource(R.string.dashboard_v3_open_plan),
                            style = MaterialTheme.typography.labelSmall,
                            color = attentionColor,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }

                // The header and hint use the same non-empty test as the grid. A list holding only
                // nulls still counts as non-empty, so the header appears above a grid of add
                // slots.
                if (shortcuts.isNotEmpty()) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier
                                .size(38.dp)
                                .clip(RoundedCornerShape(12.dp))
                                .background(MaterialTheme.colorScheme.primaryContainer),
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                imageVector = AppIcons.shortcutsIcon(),
                                contentDescription = null,
                                modifier = Modifier.size(19.dp),
                                tint = MaterialTheme.colorScheme.onPrimaryContainer
                            )
                        }
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.spacedBy(2.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = stringResource(R.string.dashboard_v3_shortcuts_title),
                                style = MaterialTheme.typography.titleSmall,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                    // The constant key names this particular hint to the shared component, so
                    // changing it makes the hint count as a different one.
                    SharedUiComponents.firstUseHintCard(
                        hintKey = "dashboard_shortcut_long_press",
                        text = stringResource(R.string.shortcut_long_press_hint)
                    )
                }

                if (shortcuts.isNotEmpty()) {
                    // Wide layouts get six cells per row and others get three.
                    val columnsPerRow = if (wideLayout) 6 else 3
                    // Each item keeps its position in the whole shortcut list.
                    val indexedRows = shortcuts
                        .withIndex()
                        .chunked(columnsPerRow)

                    Column(
                        verticalArrangement = Arrangement.spacedBy(6.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Each chunk becomes one full-width row of equally weighted cells. For
                        // example, seven shortcuts with three columns give rows holding indices
                        // 0–2, 3–5 and 6.
                        indexedRows.forEach { rowItems ->
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(6.dp),
                                verticalAlignment = Alignment.Top
                            ) {
                                // Each `IndexedValue` is split into the index in the whole list
                                // and the nullable route.
                                rowItems.forEach { (index, route) ->
                                    Box(
                                        modifier = Modifier.weight(1f),
                                        contentAlignment = Alignment.TopStart
                                    ) {
                                        if (route != null) {
                                            // This searches the definitions in order and takes the
                                            // first one whose route matches. With no match, the
                                            // title falls back to the raw route string and the
                                            // icon falls back to the generic shortcuts icon.
                                            val meta = ShortcutRegistry.definitions.firstOrNull { it.route == route }
                                            val routeTitle = meta?.let { stringResource(it.titleResId) } ?: route
                                            val icon = meta?.icon ?: AppIcons.shortcutsIcon()

                                            // The lambda is remembered per callback and route, so
                                            // the slot gets the same instance across
                                            // recompositions until one of those changes.
                                            val handleClick = remember(onShortcutClick, route) { { onShortcutClick(route) } }
                                            // Long press reports the index rather than the route,
                                            // so two slots holding the same route can still be
                                            // told apart.
                                            val handleLongPress = remember(onShortcutToggle, index) { { onShortcutToggle(index) } }

                                            shortcutSlot(
                                                label = routeTitle,
                                                icon = icon,
                                                onClick = handleClick,
                                                onLongPress = handleLongPress
                                            )
                                        } else {
                                            // The add callback is keyed by index so the caller
                                            // knows which empty position to fill.
                                            val handleAdd = remember(onShortcutAdd, index) { { onShortcutAdd(index) } }
                                            emptyShortcutSlot(onAdd = handleAdd)
                                        }
                                    }
                                }

                                // This pads a short last row with weighted spacers so its cells
                                // keep the same width as full rows. With seven items and three
                                // columns, the last row gets two spacers and its one cell stays a
                                // third wide. Full rows get none.
                                repeat(columnsPerRow - rowItems.size) {
                                    Spacer(modifier = Modifier.weight(1f))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
