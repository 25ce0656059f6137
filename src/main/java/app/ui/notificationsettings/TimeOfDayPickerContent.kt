/*
 * Shows a titled Material 3 time picker with Cancel and Apply buttons inside the caller's column.
 * The caller owns the picker state and the visibility flag. Cancel only hides the content, while
 * Apply passes the chosen time to onConfirm and then hides it.
 */
package app.ui.notificationsettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun ColumnScope.TimeOfDayPickerContent(
    title: String,
    timePickerState: TimePickerState,
    pickerVisible: MutableState<Boolean>,
    onConfirm: (Int) -> Unit,
) {
    // Adds 20 dp of padding and 16 dp between the title, picker and buttons.
    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
        )
        TimePicker(state = timePickerState)
        // Keeps both buttons at the end of a full-width row.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            // Hides the picker without calling onConfirm; the picked values stay in the caller's
            // state.
            TextButton(onClick = { pickerVisible.value = false }) {
                Text("Cancel")
            }
            Button(
                onClick = {
                    // Time is reported as minutes since midnight
                    onConfirm(timePickerState.hour * 60 + timePickerState.minute)
                    pickerVisible.value = false
                },
            ) {
                Text("Apply")
            }
        }
    }
}
