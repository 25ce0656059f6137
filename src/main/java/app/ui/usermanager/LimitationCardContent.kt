/*
 * Renders one user-manager limitation as a card body: a header with icon, name and optional group,
 * a details panel shown only when at least one limit value is present, and a right-aligned edit
 * and delete action row. The composable is an extension invoke on ColumnScope, so callers enter it
 * with with(...) { invoke() } inside a column, the same way it delegates to LimitationCardDetails.
 * Edit and delete go straight through as callbacks, and the card keeps no state of its own.
 */
package app.ui.usermanager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import components.AppCompactCard
import components.AppIconActionButton
import app.icons.AppIcons
import modifiers.clipRoundedCornersModifier
import com.galnemex.mikrotik.R
import app.network2.UserManagerLimitation

/**
 * Holds only the limitation and the two click handlers; nothing here is remembered, so the card
 * redraws purely from these values.
 */
class LimitationCardContent(
    private val user: UserManagerLimitation,
    private val onEdit: () -> Unit,
    private val onDelete: () -> Unit
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Avatar + name row
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier
                        .size(36.dp)
                        .clipRoundedCornersModifier(10f)
                        .background(MaterialTheme.colorScheme.tertiaryContainer),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(AppIcons.limitationIcon(), null, modifier = Modifier.size(18.dp), tint = MaterialTheme.colorScheme.onTertiaryContainer)
                }
                Spacer(Modifier.width(8.dp))
                // weight(1f) gives the text column the width left after the icon, so the
                // single-line name ellipsizes instead of pushing the row wider.
                Column(Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text(
                        text = user.name,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // isNullOrBlank hides the group line for a null, empty or whitespace-only
                    // group name.
                    if (!user.groupName.isNullOrBlank()) {
                        Text(
                            stringResource(R.string.um_group_name) + ": " + user.groupName,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
            }

            // Details box
            if (listOf(user.transferLimit, user.uploadLimit, user.downloadLimit, user.uptimeLimit, user.rateLimit).any { !it.isNullOrBlank() }) {
                // Reached only when any of the five limit fields is non-blank; if all are null or
                // blank the card shows just the header and actions.
                AppCompactCard(
                    contentPadding = PaddingValues(horizontal = 10.dp, vertical = 8.dp),
                    fullWidth = true
                ) {
                    with(LimitationCardDetails(user)) { invoke() }
                }
            }

            // actions
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The weighted spacer takes up the free width, pushing both buttons to the end of
                // the row.
                Spacer(Modifier.weight(1f))
                AppIconActionButton(AppIcons.editIcon(), onEdit, tint = MaterialTheme.colorScheme.primary)
                AppIconActionButton(AppIcons.deleteIcon(), onDelete, tint = MaterialTheme.colorScheme.error)
            }
        }
    }
}
