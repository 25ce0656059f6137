package ui.cardgenerator

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.data.model.BoundField
import com.galnemex.mikrotik.data.model.CardElement
import com.galnemex.mikrotik.data.model.PrintConfig

// Edit begin/end callbacks handed down to the nested property editors of the sheet.
val LocalElementCallbacks: ProvidableCompositionLocal<ContinuousEditCallbacks?> = staticCompositionLocalOf { null }

/**
 * Shows every BoundField as a horizontally scrolling row of filter chips.
 */
@Composable
fun BoundFieldChips(field: BoundField, onUpdate: (BoundField) -> Unit) {
    val scrollState = rememberScrollState()
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top, modifier = Modifier.fillMaxWidth().horizontalScroll(scrollState)) {
        val fields = BoundField.entries
        val chipFields = fields
        var i = 0
        var i2 = 0
        // One chip per BoundField entry, in declaration order; the chip equal to field is shown
        // selected, and clicking any chip, even the selected one, reports that entry.
        while (i2 < chipFields.size) {
            val current = chipFields[i2]
            val isSelected = current == field
            FilterChip(
                selected = isSelected,
                onClick = { onUpdate(current) },
                label = { Text(current.name) }
            )
            // The loop steps through every entry once, since i and i2 advance together; i2 = i + 1
            // leaves both at the next index.
            i2 = i + 1
            i = i2
        }
    }
}

/**
 * Shows a scrolling row of round swatches from PrintConfig.COLOR_PALETTE, with an optional leading
 * Default chip.
 */
@Composable
fun ColorPalette(title: String, selectedColor: Int, onUpdate: (Int?) -> Unit, hasDefault: Boolean) {
    val scrollState = rememberScrollState()
    Column {
        Text(text = title, style = MaterialTheme.typography.labelSmall)
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top,
            modifier = Modifier.fillMaxWidth().horizontalScroll(scrollState).padding(vertical = 4.dp)
        ) {
            // A color of 0 stands for the default (no explicit color).
            if (hasDefault) FilterChip(
                selected = selectedColor == 0,
                onClick = { onUpdate(null) },
                label = { Text("Default") }
            )
            val colors = PrintConfig.COLOR_PALETTE
            val paletteColors = colors
            var i = 0
            var i2 = 0
            while (i2 < paletteColors.size) {
                var comparableValue = paletteColors[i2]
                Box(
                    modifier = Modifier.size(28.dp).clip(CircleShape).background(Color(comparableValue))
                        .then(if (comparableValue == selectedColor) Modifier.border(2.dp, MaterialTheme.colorScheme.primary, CircleShape) else Modifier.border(0.5.dp, Color.Gray.copy(alpha = 0.3f), CircleShape))
                        .clickable { onUpdate(comparableValue) }
                )
                // Advances both counters to the next palette index, so each palette color is drawn
                // exactly once.
                i2 = i + 1
                i = i2
            }
        }
    }
}

@Composable
fun ElementPropertiesSheet(
    element: CardElement,
    onUpdate: (CardElement) -> Unit,
    onDuplicate: () -> Unit,
    onDelete: () -> Unit,
    onBringToFront: () -> Unit,
    onSendToBack: () -> Unit,
    onEditBegin: (() -> Unit)?,
    onEditEnd: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    // Nested editors read these callbacks from LocalElementCallbacks instead of taking them as
    // parameters; outside this provider they get null. A static local is used, so changing the
    // callbacks recomposes the whole provided content.
    CompositionLocalProvider(
        LocalElementCallbacks provides ContinuousEditCallbacks(onEditBegin, onEditEnd)
    ) {
        ElementPropertiesSheetContent(modifier, element, onUpdate, onBringToFront, onSendToBack, onDuplicate, onDelete)
    }
}
