/*
 * Lays out a padded column of a label, a bold value and a full-width progress bar tinted with the
 * given colour. The value text and the bar are independent inputs, so the caller must keep them
 * consistent.
 */
package app.ui.usermanager

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.navigation.UiHelpers
import app.ui.common.SharedUiComponents.ltrText

/**
 * Percentage card content for the Maintenance tab: label, value and a progress bar.
 */
@Composable
fun MaintenancePercentCardContent(label: String, value: String, progress: Float?, color: Color) {
    val typography = MaterialTheme.typography
    Column(
        modifier = Modifier
            .padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = label,
            style = typography.labelMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        // The value is passed through dashIfBlank and drawn with the ltrText helper, unlike the
        // label, which uses plain Text.
        ltrText(
            text = dashIfBlank(value),
            style = typography.bodyLarge,
            fontWeight = FontWeight.Bold
        )
        // A null progress draws an empty bar (0f) rather than an indeterminate one. The track uses
        // the same colour at 0.18 alpha, so the bar and track share a hue.
        LinearProgressIndicator(
            progress = { progress ?: 0f },
            modifier = UiHelpers.clipRoundedCornersModifier(Modifier.fillMaxWidth(), 6f),
            color = color,
            trackColor = color.copy(alpha = 0.18f)
        )
    }
}
