/*
 * Supplies a white "A+" label for a button row, invoked as an operator inside a RowScope.
 */
package ui.networktools

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object PingPlusButtonLabel{
    @Composable
    inline operator fun RowScope.invoke() {
        Text("A+", color = Color.White)
    }
}
