/*
 * Draws one IP binding as a compact Compose card: a tinted icon badge, the address over the MAC, a
 * server label and an enable switch on one row. The class holds every input as a constructor
 * property, and `invoke` emits the layout when called from a `ColumnScope`. The switch is usable
 * only when the binding has an id and no update is running. Toggles go out through
 * `onCheckedChange`, while the shown state always comes from `checked`. Under the row come an
 * optional host-name/comment line, a progress row while updating, and an animated section driven
 * by the shared `visible` state.
 */
package ui.ipbindings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galnemex.mikrotik.R
import app.network2.IpBinding

/**
 * `visible` is a `MutableState` that the card only reads, so whoever holds the same state object
 * expands or collapses the extra section by setting its value.
 */
class CompactBindingCard(
    val updating: Boolean,
    val tint: Color,
    val binding: IpBinding,
    val checked: Boolean,
    val onCheckedChange: (Boolean) -> Unit,
    val icon: ImageVector,
    val visible: MutableState<Boolean>,
    val onDetails: () -> Unit
) {

    // Content of the binding card; the card's own scope is not used for layout.
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Children stack top to bottom in a fixed order: main row, metadata line, progress row,
        // then the animated section.
        Column(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A 30dp circle filled with the tint at 12% alpha, with the 16dp icon centred in
                // full tint. The clip comes before the background so the fill is round.
                Box(
                    modifier = Modifier
                        .size(30.dp)
                        .clip(CircleShape)
                        .background(tint.copy(alpha = 0.12f)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = icon,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = tint
                    )
                }
                
                Spacer(Modifier.width(8.dp))
                
                // `weight(1f)` gives this column whatever width the badge, server label and switch
                // leave free. A long address or MAC is then ellipsized on one line instead of
                // pushing the switch out of the row.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    val address = binding.address
                    val themedText = MaterialTheme
                    // A null address shows "-", and so does a null MAC below it.
                    Text(
                        text = address ?: "-",
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = themedText.typography.bodyMedium
                    )

                    Text(
                        text = binding.macAddress ?: "-",
                        color = themedText.colorScheme.onSurfaceVariant,
                        fontSize = 10.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = themedText.typography.bodySmall
                    )
                }
                
                // The server label has no weight, so it takes its own text width. A null server
                // shows "-". Clipping before the background rounds the 4dp corners of the tinted
                // fill.
                Text(
                    text = binding.server ?: "-",
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .background(tint.copy(alpha = 0.1f))
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                    color = tint,
                    fontSize = 8.sp,
                    fontWeight = FontWeight.Bold
                )
                
                Spacer(Modifier.width(4.dp))

                val id = binding.id
                // For example, a null `id` keeps the switch disabled even when `updating` is
                // false, and a running update disables it even when an id exists.
                val enabled = id != null && !updating
                val state = checked
                val colors = SwitchDefaults.colors(
                    checkedThumbColor = MaterialTheme.colorScheme.onTertiary,
                    checkedTrackColor = MaterialTheme.colorScheme.tertiary,
                    uncheckedThumbColor = MaterialTheme.colorScheme.onError,
                    uncheckedTrackColor = MaterialTheme.colorScheme.error.copy(alpha = 0.5f)
                )
                // The switch always shows the caller's `checked` value. A tap only reports the new
                // value, so the switch appears to move only after the owner recomposes the card
                // with the changed `checked`.
                Switch(
                    checked = state,
                    onCheckedChange = { onCheckedChange(it) },
                    modifier = Modifier.height(20.dp),
                    enabled = enabled,
                    colors = colors
                )
            }

            // Host name and comment, each only when not blank
            val metadata = buildList {
                // The host name is read from the `raw` map under the "host-name" key. A missing or
                // blank value adds nothing, and each entry that is added gets a fixed symbol
                // prefix.
                binding.raw["host-name"]?.takeUnless { it.isBlank() }?.let { add("\uD83D\uDDA5 $it") }
                binding.comment?.takeUnless { it.isBlank() }?.let { add("\uD83D\uDCAC $it") }
            }
            // With both a host name and a comment, the two entries share one line joined by a
            // bullet. With neither, no line is drawn. The 38dp start padding equals the 30dp badge
            // plus the 8dp spacer, so this line starts under the address.
            if (!metadata.isEmpty()) {
                Text(
                    text = metadata.joinToString("  •  "),
                    modifier = Modifier.padding(start = 38.dp, top = 2.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 9.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            // The progress row uses the same 38dp indent and appears only while `updating` is
            // true.
            if (updating) {
                Row(
                    modifier = Modifier.padding(start = 38.dp, top = 2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(10.dp),
                        color = MaterialTheme.colorScheme.tertiary,
                        strokeWidth = 1.5.dp
                    )
                    Spacer(Modifier.width(4.dp))
                    Text(
                        text = stringResource(R.string.ipbindings_updating),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 9.sp
                    )
                }
            }

            // Reading `visible.value` here subscribes this composition to the shared state.
            // Expansion and collapse animate height and opacity together.
            AnimatedVisibility(
                visible = visible.value,
                enter = expandVertically() + fadeIn(),
                exit = shrinkVertically() + fadeOut()
            ) {
                // The section receives the same binding, `checked`, `updating` and `onDetails`
                // values that the card itself uses.
                CompactBindingCardContent(binding, checked, updating, onDetails)
            }
        }
    }
}
