/*
 * Wraps caller-supplied content in a section with a title. The section is an 18dp-padded column
 * with 12dp spacing. The primary-coloured title comes first, followed by whatever the content
 * lambda emits.
 */
package ui.about

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.AccountSectionContent(
    title: String,
    content: @Composable () -> Unit
) {
    Column(
        modifier = Modifier.padding(18.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = androidx.compose.ui.Alignment.Start
    ) {
        // The semantics modifier marks the title as a heading, so screen readers can move between
        // sections by heading. mergeDescendants = false keeps this node separate from its
        // children. The lambda is remembered, so the same instance is reused across
        // recompositions.
        Text(
            text = title,
            modifier = Modifier.semantics(
                mergeDescendants = false,
                properties = remember<SemanticsPropertyReceiver.() -> Unit> { { heading() } }),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )
        // Content runs inside the inner Column, so its items also get the 12dp spacing after the
        // title.
        content()
    }
}
