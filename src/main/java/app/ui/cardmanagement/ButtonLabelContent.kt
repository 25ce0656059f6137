/*
 * Compose row content that shows a single text label at 12sp, bold when the bold flag is set and
 * normal otherwise, for any slot taking a RowScope lambda.
 */
package app.ui.cardmanagement

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

class ButtonLabelContent(
    private val text: String,
    private val bold: Boolean,
) : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)

    /**
     * The RowScope receiver is not used; the Text is simply emitted into the row.
     */
    @Composable
    override fun invoke(scope: RowScope) {
        Text(
            text = text,
            fontSize = 12.sp,
            fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
        )
    }
}
