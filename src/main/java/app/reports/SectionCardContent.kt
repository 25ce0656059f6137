/*
 * Lays out a section card body as a full-width column with 16 dp padding: the title row comes
 * first and the caller's content follows, with 12 dp between children.
 */
package app.reports

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * Content is an extension on ColumnScope, so it can only be called from inside another column's
 * scope.
 */
class SectionCardContent(
    private val icon: ImageVector,
    private val content: @Composable ColumnScope.() -> Unit,
    private val title: String,
) {
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            SectionTitle(icon, title)
            // The content runs inside the inner Column, so its children share the 12 dp spacing
            // with the title.
            content()
        }
    }
}
