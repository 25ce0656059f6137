/*
 * Draws the content of a save button row: a small progress spinner while loading is true,
 * otherwise the fixed text label.
 */
package app.ui.usermanager

import app.compose.helpers.ComposableBridge

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class SaveButtonContent(
    val loading: Boolean,
) : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable override fun invoke(p1: RowScope) {
        // The spinner and the label never show together. loading is fixed at construction, so a
        // new instance is needed whenever it changes.
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp),
                strokeWidth = 2.dp,
            )
        } else {
            Text(text = "حفظ")
        }
    }
}
