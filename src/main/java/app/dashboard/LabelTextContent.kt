package app.dashboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * A button's text label. [intValue] is the merge-group kind of the caller that built it; every
 * kind draws the same plain label.
 */
class LabelTextContent(
    private val labelText: String,
    private val intValue: Int,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(text = labelText)
    }
}
