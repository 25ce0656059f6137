/*
 * Renders one MikrotikUser as a row: the name, an optional subtitle and an icon at the end.
 * Content reads the user's name, group and disabled flag, builds the subtitle text with
 * buildString, and emits the subtitle only when the result is not blank. When the user is
 * disabled, the whole subtitle uses the error color.
 */
package app.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.navigation.UiHelpers
import com.galnemex.mikrotik.R
import app.network2.MikrotikUser

/**
 * Card content for the V7 query dialog: name, a group/disabled subtitle and a trailing tertiary icon.
 */
internal class QueryCardContent3(
    private val device: MikrotikUser,
) {
    @Composable
    fun ColumnScope.Content() {
        val name = device.name
        val disabled = device.disabled
        val group = device.group
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = name,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // Subtitle cases: group "staff" and disabled gives the formatted group string,
                // then " • ", then the disabled string. A null or blank group while disabled gives
                // only the disabled string. An enabled user with no group gives an empty string.
                val subtitle =
                    buildString {
                        if (!group.isNullOrBlank()) {
                            append(stringResource(R.string.dashboard_38, group))
                        }
                        if (disabled) {
                            // Checking isNotEmpty on the builder adds the separator only when the
                            // group part was added, so the string never starts with " • ".
                            if (isNotEmpty()) append(" • ")
                            append(stringResource(R.string.settings_disabled))
                        }
                    }
                // An empty subtitle adds no Text, so an enabled user with no group shows only the
                // name line.
                if (subtitle.isNotBlank()) {
                    // The color covers the whole subtitle, so for a disabled user the group part
                    // also turns to the error color.
                    Text(
                        text = subtitle,
                        color = if (disabled) UiHelpers.errorColor(MaterialTheme) else UiHelpers.onSurfaceVariantColor(MaterialTheme),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            // The icon sits outside the weighted column, so it keeps its 18dp size at the row's
            // end while the column takes the rest of the width.
            Icon(
                imageVector = AppIcons.queryCardIcon(),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.tertiary,
            )
        }
    }
}
