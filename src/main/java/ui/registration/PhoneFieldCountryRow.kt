/*
 * Draws the tappable country chip beside a phone field: the flag, the dial code and a trailing
 * icon in a rounded, bordered row. The caller supplies the selected and enabled flags and the
 * click action, so the row keeps no state of its own and redraws from these values.
 */
package ui.registration

import androidx.compose.ui.draw.clip
import androidx.compose.foundation.border
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.icons.AppIcons
import app.navigation.UiHelpers
import app.ui.common.SharedUiComponents

internal class PhoneFieldCountryRow(
    val selected: Boolean,
    val enabled: Boolean,
    val onClick: () -> Unit,
    val country: Country,
) {
    @Composable
    operator fun invoke() {
        // Modifier order matters here. clip comes before background and clickable, so the fill and
        // the press ripple stay inside the 12dp corners. padding comes after clickable, so the
        // whole padded area, at least 48dp tall, takes taps. The border uses the error color when
        // selected is true and the outline color otherwise.
        Row(
            modifier =
                Modifier.heightIn(min = 48.dp).clip(RoundedCornerShape(12.dp))
                    .border(
                        1.dp,
                        if (selected) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.outline,
                        RoundedCornerShape(12.dp),
                    ).background(MaterialTheme.colorScheme.surfaceVariant)
                    .clickable(
                        enabled = enabled,
                        role = Role.Button,
                        onClick = onClick,
                    ).padding(horizontal = 10.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                text = country.flag,
                fontSize = 20.sp,
            )
            SharedUiComponents.ltrText(
                text = country.dialCode,
                style = MaterialTheme.typography.labelLarge,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold,
            )
            // With a null content description, accessibility services skip the icon, and the row's
            // Button role and its texts describe it.
            Icon(
                imageVector = AppIcons.DetailsIcon,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
