/*
 * Shows the card generator type picker as a scrollable column: a prompt followed by two full-width
 * buttons that return the choice to the caller through onSelectProfile or onImportTemplate. It
 * keeps no state beyond the scroll position, so the caller decides what each choice opens and
 * whether the dialog closes.
 */
package app.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galnemex.mikrotik.R

/** Content of the card generator type picker dialog. */
@Composable
fun CardGeneratorTypePickerContent(
    onSelectProfile: () -> Unit,
    onImportTemplate: () -> Unit,
) {
    // verticalScroll keeps both buttons reachable when the dialog is shorter than its content, for
    // example with a large font scale.
    Column(
        Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            stringResource(R.string.card_generator_location_prompt),
            fontSize = 15.sp,
        )
        // heightIn(min = 48.dp) keeps each button at least 48 dp tall and still lets it grow when
        // its label wraps onto more lines.
        Button(
            onClick = onSelectProfile,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp),
            shape = RoundedCornerShape(12.dp),
        ) {
            Text(stringResource(R.string.card_generator_type_user_mode))
        }
        Button(
            onClick = onImportTemplate,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp),
            shape = RoundedCornerShape(12.dp),
        ) {
            Text(stringResource(R.string.card_generator_type_template_mode))
        }
    }
}
