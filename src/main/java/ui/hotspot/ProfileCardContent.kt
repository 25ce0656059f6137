/*
 * Draws one hotspot user profile as a card row in one of two modes chosen by useCheckbox: a
 * selection mode with a leading checkbox, or a normal mode with a tinted profile icon and trailing
 * edit and delete buttons. Between them sits a text column with the profile name and optional
 * details for shared users, rate limit and session timeout. Every callback receives the same
 * profile object, so the caller identifies the row by the profile rather than by an index.
 */
package ui.hotspot

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.network2.HotspotUserProfile
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/**
 * All inputs are immutable constructor values that the composable body reads directly; checked is
 * only read in selection mode, and onEdit and onDelete only in normal mode.
 */
class ProfileCardContent(
    private val useCheckbox: Boolean,
    private val checked: Boolean,
    private val profile: HotspotUserProfile,
    private val onCheckedChange: (HotspotUserProfile) -> Unit,
    private val onEdit: (HotspotUserProfile) -> Unit,
    private val onDelete: (HotspotUserProfile) -> Unit
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            if (useCheckbox) {
                // The new boolean from the checkbox is ignored and only the profile is passed on,
                // so the caller toggles selection and must feed the result back through checked;
                // profiles with a null id get a disabled checkbox.
                Checkbox(
                    checked = checked,
                    onCheckedChange = { onCheckedChange(profile) },
                    enabled = profile.id != null
                )
            } else {
                // A 34dp rounded box with the primary colour at 10% alpha behind an 18dp
                // primary-tinted icon takes the checkbox's place in normal mode.
                Box(
                    modifier = Modifier
                        .size(34.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = AppIcons.profileIcon(),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = MaterialTheme.colorScheme.primary
                    )
                }
            }

            // weight(1f) gives the text column all width left after the leading element and any
            // trailing buttons, so the buttons stay at the row's end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null name shows "-", and maxLines = 1 keeps long names to a single line.
                Text(
                    text = profile.name ?: "-",
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1
                )

                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Shown for any non-null value, with no blank or zero check, unlike the two
                    // string fields below.
                    profile.sharedUsers?.let { device ->
                        Text(
                            text = stringResource(R.string.hotspot_6, device),
                            style = MaterialTheme.typography.labelSmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }

                    // Null and blank strings are both skipped, so a rate limit of "" or "  " adds
                    // no text.
                    profile.rateLimit
                        ?.takeUnless { it.isBlank() }
                        ?.let {
                            Text(
                                text = stringResource(R.string.hotspot_7, it),
                                style = MaterialTheme.typography.labelSmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        }

                    // Same rule as the rate limit: a timeout of "1h" is shown, a blank one is
                    // dropped.
                    profile.sessionTimeout
                        ?.takeUnless { it.isBlank() }
                        ?.let {
                            Text(
                                text = stringResource(R.string.hotspot_8, it),
                                style = MaterialTheme.typography.labelSmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        }
                }
            }

            // Edit and delete appear only outside selection mode; edit stays enabled when the id
            // is null, while delete is then disabled, matching the checkbox rule.
            if (!useCheckbox) {
                IconButton(
                    onClick = { onEdit(profile) },
                    modifier = Modifier.size(30.dp),
                    content = { Icon(AppIcons.editIcon(), null) }
                )
                IconButton(
                    onClick = { onDelete(profile) },
                    modifier = Modifier.size(size = 30.dp),
                    enabled = profile.id != null,
                    content = { Icon(AppIcons.deleteIcon(), null) }
                )
            }
        }
    }
}
