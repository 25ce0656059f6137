/*
 * Renders an interval entry form as a Compose column with a caption, a single-line text field and
 * a row of unit buttons. The class holds no state of its own. Edits to the text and clicks on a
 * unit are written straight into the two caller-owned MutableState holders. Reading those holders
 * inside invoke is what makes the form recompose when they change.
 */
package app.ui.cardmanagement

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.helpers.asSlot

import com.galnemex.mikrotik.R

/**
 * The caller keeps ownership of both holders and reads the entered text and the chosen unit key
 * back from them.
 */
class AutoDeleteSchedulerContent(
    private val inputValue: MutableState<String>,
    private val selectedKey: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        val intervalInput = inputValue
        val unitKey = selectedKey
        Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(text = stringResource(R.string.extra_settings_38), style = MaterialTheme.typography.bodySmall)
            Spacer(Modifier.height(12.dp))
            // Every keystroke is stored as typed, so the value may be empty or non-numeric.
            // Parsing and range checks are left to whoever reads inputValue.
            OutlinedTextField(
                value = intervalInput.value,
                onValueChange = { intervalInput.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = CardManagementComposables.progressLambda.asSlot(),
                singleLine = true,
            )
            Spacer(Modifier.height(8.dp))
            // Each pair maps the key stored in selectedKey to its localized label. If the key
            // matches none of the four, no button is highlighted.
            val options = listOf("s" to stringResource(R.string.extra_settings_43), "m" to stringResource(R.string.extra_settings_42), "h" to stringResource(R.string.extra_settings_41), "d" to stringResource(R.string.extra_settings_40))
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top) {
                options.forEach { (key, label) ->
                    val selected = unitKey.value == key
                    // Selection is shown only by colour. With selectedKey set to "m", only the
                    // second button uses secondary colours. Clicking the "d" button writes "d",
                    // and recomposition moves the highlight to it.
                    Button(
                        onClick = { unitKey.value = key },
                        modifier = Modifier.height(32.dp),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = if (selected) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.surfaceVariant,
                            contentColor = if (selected) MaterialTheme.colorScheme.onSecondary else MaterialTheme.colorScheme.onSurfaceVariant,
                        ),
                        contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
                    ) { Text(label) }
                }
            }
        }
    }
}
