/*
 * Draws one settings row inside a column, with a label column on the left and a switch on the
 * right, both driven by the noPassword flag of the given CardPrintUiState. Flipping the switch
 * calls setNoPassword on the view model. The switch is bound to state.noPassword, so it only shows
 * the new position once an updated state arrives and the row recomposes.
 */
package ui.cardgenerator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

/** Row with the "No Password" label, its hint while enabled, and the toggle switch. */
@Composable
internal fun ColumnScope.NoPasswordCardContent(
    state: CardPrintUiState,
    toggleHandler: CardGeneratorViewModel,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column all the width the switch leaves, so a long label wraps
        // instead of pushing the switch out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.label_no_password),
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodyMedium,
            )
            // The hint is composed only while noPassword is true, so the row gains a second line
            // when the switch is on and loses it when off.
            if (state.noPassword) {
                Text(
                    text = stringResource(R.string.label_no_password_hint),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        // The method reference passes the new checked value straight to setNoPassword, with no
        // local state in between.
        Switch(
            checked = state.noPassword,
            onCheckedChange = toggleHandler::setNoPassword,
        )
    }
}
