/*
 * Renders an angle as text: the value run through formatValue, then a degree sign.
 */
package ui.cardgenerator

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.DegreeLabel(degrees: Float) {
    Text("${formatValue(degrees)}°")
}
