/*
 * Draws one integer as a small text label. The value and its emphasis are captured at
 * construction, so each instance always shows the same count.
 */
package app.ui.cardmanagement

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal class CountLabelContent(private val count: Int, private val highlighted: Boolean) : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: RowScope) {
        // The count prints in plain decimal form, negatives included. For example, count = 7 with
        // highlighted = true shows "7" at 12sp in bold; with highlighted = false it shows "7" at
        // normal weight.
        Text(
            text = "$count",
            fontSize = 12.sp,
            fontWeight = if (highlighted) FontWeight.Bold else FontWeight.Normal
        )
    }
}
