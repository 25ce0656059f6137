/*
 * Draws a caller-supplied label above a bold value inside a padded column, showing both strings
 * exactly as passed, with no formatting.
 */
package app.ui.usermanager

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.common.SharedUiComponents

private class MetricCardContent(
    private val label: String,
    private val value: String
) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)

    @Composable override fun invoke(scope: ColumnScope) = with(scope) {
        // 14.dp padding on every side, with 6.dp between label and value.
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The label uses the muted onSurfaceVariant color and the smaller labelMedium style,
            // so the value reads as the main figure.
            Text(
                label,
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            // The value is drawn with SharedUiComponents.ltrText rather than the plain Text used
            // for the label.
            SharedUiComponents.ltrText(
                value,
                style = MaterialTheme.typography.bodyLarge,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
