/*
 * Draws one settings row for the auto-delete run time: a bold title, a description that embeds the
 * time, and an outlined button that shows the time and runs the action built by TimePickerAction.
 * The chosen value goes back out through callback. The row keeps no state, so the caller must pass
 * the updated value back in before the display changes.
 */
package app.ui.cardmanagement

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

@Composable
fun ColumnScope.AutoDeleteRunTimeItem(
    context: Context,
    callback: (String) -> Unit,
    index: Int,
    count: Int,
    value: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(R.string.card_auto_delete_run_time_title),
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.Bold
            )
            // Only the first five characters of value are shown, so "03:00:00" appears as "03:00".
            // A shorter string is shown whole.
            Text(
                text = stringResource(R.string.card_auto_delete_run_time_desc, value.take(5)),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }

        Spacer(modifier = Modifier.width(12.dp))

        // The action is keyed on the four inputs it is built from, so it survives recompositions
        // and is rebuilt only when one of them changes. value is not a key because the action does
        // not receive it.
        val pickerAction = remember(context, callback, index, count) {
            TimePickerAction(context, index, count, callback)
        }
        OutlinedButton(onClick = { pickerAction.invoke() }, shape = RoundedCornerShape(10.dp)) {
            Text(value.take(5))
        }
    }
}
