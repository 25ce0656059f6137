/*
 * Supplies a white "A−" label for a button row, using the Unicode minus sign rather than a hyphen.
 */
package ui.networktools

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object PingMinusButtonLabel{
    @Composable
    inline operator fun RowScope.invoke() {
        Text("A\u2212", color = Color.White)
    }
}
