/*
 * Shows the selected data unit's label in bold, centered in the card slot. The unit comes in as a
 * MutableState owned by the caller, so when the caller changes it, the text recomposes.
 */
package app.ui.usermanager2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.customers.DataUnit

/**
 * Card content showing the label of the selected unit, centered.
 */
class ByteUnitCardContent(val selectedUnit: MutableState<DataUnit>) {

    /**
     * Declared as a ColumnScope extension, so it can only be invoked from inside a column's
     * content lambda.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // Fills all the space the column gives, so the label is centered across the whole card.
        androidx.compose.foundation.layout.Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            androidx.compose.material3.Text(
                text = selectedUnit.value.label,
                color = androidx.compose.material3.MaterialTheme.colorScheme.onTertiaryContainer,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
