package ui.registration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Card content of the auth surface: lays out the given content in a padded,
 * full-width column with 16dp spacing.
 */
class AuthCardContent(private val content: @Composable ColumnScope.() -> Unit) {
    /**
     * Invoked with the caller's ColumnScope, but the content runs in the scope of the new inner
     * Column, so it gets this column's padding and 16dp spacing.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Passing the inner scope lets content use column-only modifiers such as weight
            // against this column.
            content(this)
        }
    }
}
