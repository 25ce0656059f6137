/*
 * Lays out the accent color choices as a wrapping grid inside a BoxWithConstraints. It picks a
 * column count from the available width and the font scale, then passes the list, the current
 * selection and the callback through to AccentColorOptionsContent.
 */
package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun BoxWithConstraintsScope.AccentColorPickerContent(
    options: List<ThemeColors>,
    selectedName: String,
    themeColors: ThemeColors,
    onSelect: (ThemeColors) -> Unit,
) {
    // Narrow screens and large font scales get two columns instead of four.
    val columns = when {
        // Width is checked first, so at 280dp the result is 2 whatever the font scale.
        maxWidth < 300.dp -> 2
        // At 360dp wide, a font scale of 1.5 gives 2 columns while 1.3 gives 4.
        LocalDensity.current.fontScale >= 1.5f -> 2
        else -> 4
    }
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        maxItemsInEachRow = columns,
    ) {
        AccentColorOptionsContent(
            colors = options,
            selectedName = selectedName,
            themeColors = themeColors,
            onSelect = onSelect,
        )
    }
}
