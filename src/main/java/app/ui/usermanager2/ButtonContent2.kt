/*
 * Renders one user profile as a card body: an icon tile, the profile name with an optional
 * validity line, an optional check badge, an optional price and shared-users panel, and a row of
 * edit and delete buttons. All content comes from the UserProfile fields and the showBadge flag,
 * and the component keeps no state of its own beyond what the click wrappers remember. Nullable or
 * blank text fields simply drop their rows, so a profile with only a name still shows a header and
 * the action buttons.
 */
package app.ui.usermanager2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.icons.AppIcons
import app.network2.UserProfile
import app.ui.common.AppCompactCard
import app.ui.common.AppIconActionButton
import app.ui.common.SharedUiComponents

import com.galnemex.mikrotik.R
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * The caller owns the profile and both callbacks. onEdit and onDelete are never called directly,
 * only through the wrappers built near the end.
 */
@Composable
fun ButtonContent2(
    profile: UserProfile,
    showBadge: Boolean,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
) {
    // Stacks the header, the optional info panel and the action row, with 8 dp between whichever
    // of them are present.
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A 36 dp rounded tile with an 18 dp icon centred in it. The icon is decorative, so it
            // has no content description.
            Box(
                modifier =
                    Modifier.size(36.dp).clip(RoundedCornerShape(10.dp))
                        .background(MaterialTheme.colorScheme.primaryContainer),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = AppIcons.badgeIcon(),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.onPrimaryContainer,
                )
            }

            Spacer(modifier = Modifier.width(8.dp))

            // weight(1f) gives this column all the width left after the tile, spacer and badge. A
            // long name is therefore cut to one line with an ellipsis instead of pushing the badge
            // out of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                androidx.compose.material3.Text(
                    text = profile.name,
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // A null or blank validity shows no second line. Any other value is formatted
                // through the label_duration_value string resource.
                profile.validity?.let { validity ->
                    if (!validity.isBlank()) {
                        androidx.compose.material3.Text(
                            text =
                                androidx.compose.ui.res.stringResource(
                                    R.string.label_duration_value,
                                    validity,
                                ),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }
            }

            // The badge comes after the weighted column, so when shown it sits at the row's right
            // edge.
            if (showBadge) {
                Icon(
                    imageVector = AppIcons.checkIcon(),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.tertiary,
                )
            }
        }

        // This test mirrors the two takeIf checks below, so the card is drawn only when at least
        // one row will appear. For example, price "" with sharedUsers null skips the card
        // entirely.
        if ((profile.price?.isNotBlank() == true) || (profile.sharedUsers?.isNotBlank() == true)) {
            AppCompactCard(
                contentPadding = PaddingValues(horizontal = 10.dp, vertical = 8.dp),
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    profile.price?.takeIf { !it.isBlank() }?.let { price ->
                        InfoRowWithEmoji(
                            emoji = "\ud83d\udcb0",
                            label = androidx.compose.ui.res.stringResource(R.string.label_price),
                            value = price,
                        )
                    }
                    profile.sharedUsers?.takeIf { !it.isBlank() }?.let { sharedUsers ->
                        InfoRowWithEmoji(
                            emoji = "\ud83d\udc65",
                            label = androidx.compose.ui.res.stringResource(R.string.label_shared_users),
                            value = sharedUsers,
                        )
                    }
                }
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The weighted spacer takes the free width and pushes both buttons to the end of the
            // row.
            Spacer(modifier = Modifier.weight(1f))
            // Each callback is wrapped by SharedUiComponents.rememberDebouncedClick, and the
            // button receives the wrapper, not the raw callback.
            val debouncedEdit = SharedUiComponents.rememberDebouncedClick(onEdit)
            AppIconActionButton(
                icon = AppIcons.editIcon(),
                tint = MaterialTheme.colorScheme.tertiary,
                onClick = debouncedEdit,
            )
            val debouncedDelete = SharedUiComponents.rememberDebouncedClick(onDelete)
            AppIconActionButton(
                icon = AppIcons.deleteIcon(),
                tint = MaterialTheme.colorScheme.error,
                onClick = debouncedDelete,
            )
        }
    }
}
