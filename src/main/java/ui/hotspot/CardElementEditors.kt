/*
 * Renders one hotspot user card row as a class whose invoke is called as a composable with the
 * caller's ColumnScope. The constructor captures the user, the display flags and the callbacks,
 * and every callback receives that same user, so the caller decides what each action does.
 * selectionMode swaps the leading slot between a checkbox and a status badge and hides the switch
 * and action buttons. isDisabled drives the badge colors and the switch's checked state.
 */
package ui.hotspot

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.network2.HotspotUser
import app.theme.LocalExtColors
import app.ui.common.StatusDot
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/**
 * Row content of a hotspot user card: a selection checkbox or a status icon,
 * the user's name and profile, and the enable switch with the action buttons.
 */
class CardElementEditors(
    private val selectionMode: Boolean,
    private val checked: Boolean,
    private val user: HotspotUser,
    private val onCheckedChange: (HotspotUser) -> Unit,
    private val isDisabled: Boolean,
    private val onEnabledChange: (HotspotUser) -> Unit,
    private val onEdit: (HotspotUser) -> Unit,
    private val onDelete: (HotspotUser) -> Unit,
    private val onCopy: (HotspotUser) -> Unit,
) {
    /**
     * Lays out a single row that fills the width. The name column takes weight 1, so the leading
     * slot and the trailing controls keep their fixed sizes and only the text column shrinks.
     */
    @Composable
    operator fun invoke(
        scope: ColumnScope,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The checkbox shows checked but does not forward the new boolean. onCheckedChange
            // gets only the user, so the caller must toggle its own selection set.
            if (selectionMode) {
                Checkbox(
                    checked = checked,
                    onCheckedChange = { onCheckedChange(user) },
                    modifier = Modifier.size(20.dp),
                )
            } else {
                val ext = LocalExtColors.current
                // The dot is green-ish (success) for enabled users and the error color for
                // disabled ones, and its border is the same color at 35% alpha.
                val dotColor = if (isDisabled) MaterialTheme.colorScheme.error else ext.success
                // The tile background uses the same error-or-primary choice as the icon tint, at
                // 10% alpha, so it is a faint version of the icon color.
                val statusColor = (if (isDisabled) {
                    MaterialTheme.colorScheme.error
                } else {
                    MaterialTheme.colorScheme.primary
                }).copy(alpha = 0.1f)
                // The clip comes before the background so the tint follows the 8 dp rounded
                // corners. The Box centers the icon and places the status dot at the top-end
                // corner, inset by 1 dp.
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier.size(34.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(statusColor),
                ) {
                    val tint = if (isDisabled) {
                        MaterialTheme.colorScheme.error
                    } else {
                        MaterialTheme.colorScheme.primary
                    }
                    Icon(
                        imageVector = AppIcons.userIcon(),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = tint,
                    )
                    StatusDot(
                        color = dotColor,
                        modifier = Modifier.align(Alignment.TopEnd).padding(1.dp),
                        size = 7.dp,
                        ringColor = dotColor.copy(alpha = 0.35f),
                    )
                }
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.weight(1.0f),
            ) {
                val userName = user.name ?: "-"
                // Only one line with an ellipsis is allowed, so a long name cannot push the
                // trailing controls out of the row.
                Text(
                    text = userName,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // The profile is formatted through a string resource, with "-" used when it is
                // null. This Text sets no maxLines, so a long profile can wrap.
                Text(
                    text = stringResource(
                        id = R.string.hotspot_user_profile_value,
                        user.profile ?: "-",
                    ),
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // The switch reads as on when the user is not disabled. Tapping it only reports the
            // user through onEnabledChange, and the caller decides the new state. The switch and
            // the copy button are disabled when user.id is null, while edit and delete stay
            // enabled.
            if (!selectionMode) {
                Switch(
                    checked = !isDisabled,
                    onCheckedChange = { onEnabledChange(user) },
                    modifier = Modifier.height(24.dp),
                    enabled = user.id != null,
                    colors = SwitchDefaults.colors(
                        checkedTrackColor = MaterialTheme.colorScheme.primary,
                        uncheckedTrackColor = MaterialTheme.colorScheme.surfaceVariant,
                    ),
                )
                // Each 30 dp action button takes its icon content from HotspotComposables, cast to
                // a composable lambda. Each one passes the user to its matching callback.
                IconButton(
                    onClick = { onEdit(user) },
                    modifier = Modifier.size(30.dp),
                    content = HotspotComposables.contentSlot46 as @Composable () -> Unit,
                )
                IconButton(
                    onClick = { onDelete(user) },
                    modifier = Modifier.size(30.dp),
                    content = HotspotComposables.contentSlot47 as @Composable () -> Unit,
                )
                IconButton(
                    onClick = { onCopy(user) },
                    modifier = Modifier.size(30.dp),
                    enabled = user.id != null,
                    content = HotspotComposables.contentSlot48 as @Composable () -> Unit,
                )
            }
        }
    }
}
