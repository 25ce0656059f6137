/*
 * Renders one labelled value as a padded column, with a muted small label above a semi-bold value.
 */
package app.ui.usermanager

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.common.SharedUiComponents

@Composable
private fun MaintenanceInfoLineContent(label: String, value: String) {
    // Padding of 14dp surrounds both lines, spacedBy puts 4dp between label and value, and
    // Alignment.Start keeps them flush with the leading edge.
    Column(
        modifier = Modifier.padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The label uses onSurfaceVariant so it reads as secondary to the value.
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
        SharedUiComponents.ltrText(text = value, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.SemiBold)
    }
}
