/*
 * Renders one semibold title line, padded 12dp horizontally and 6dp vertically. The instance
 * itself is the content lambda, so it can be passed wherever a composable ColumnScope slot is
 * expected.
 */
package app.ui.usermanager2

import app.compose.helpers.ComposableBridge

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The title is fixed at construction, so showing a different title needs a new instance.
 */
class DeleteConfirmContent(
    val title: String
) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable override fun invoke(scope: ColumnScope) {
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            fontWeight = FontWeight.Companion.SemiBold
        )
    }
}
