/*
 * Wraps a card body in a column that fills the available width, pads it inside that width and
 * stacks children from the top-left; calling the instance as a function emits that column.
 */
package app.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// Content of an AppCard: a full-width column with the given padding
class AppCardContent internal constructor(
    private val padding: PaddingValues,
    private val content: @Composable ColumnScope.() -> Unit
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Runs with the column as receiver, so the body can use ColumnScope modifiers such as
            // weight.
            content()
        }
    }
}
