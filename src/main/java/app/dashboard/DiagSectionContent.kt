package app.dashboard

import app.compose.helpers.ComposableBridge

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Card content of a diagnostics section: a header row with a tinted icon
 * and a bold label in the same tint, followed by the section's content.
 */
class DiagSectionContent(val content: @Composable ColumnScope.() -> Unit, val icon: ImageVector, val tint: Color, val label: String) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    /**
     * The scope argument is ignored; content is invoked on the inner Column's scope instead.
     */
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Padding and spacing here are tighter than in the credentials card, 10dp and 3dp against
        // 12dp and 6dp.
        Column(modifier = Modifier.padding(10.dp), verticalArrangement = Arrangement.spacedBy(3.dp), horizontalAlignment = Alignment.Start) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                Icon(imageVector = this@DiagSectionContent.icon, contentDescription = null, modifier = Modifier.size(16.dp), tint = this@DiagSectionContent.tint)
                // Label takes the icon's tint, so one colour marks the whole header.
                Text(text = this@DiagSectionContent.label, color = this@DiagSectionContent.tint, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelLarge)
            }
            // Passing this gives content the inner Column's scope, so its children stack under the
            // header with 3dp spacing.
            this@DiagSectionContent.content(this)
        }
    }
}
