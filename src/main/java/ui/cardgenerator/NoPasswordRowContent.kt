/*
 * Draws one settings row with a no-password label, an optional hint and a switch. The switch's
 * checked state comes from uiState.noPassword, and each change is sent to the presenter's
 * setNoPassword. The row never changes uiState itself, so the switch moves only when a uiState
 * with the updated flag is supplied again.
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

class NoPasswordRowContent(
    @JvmField
    val uiState: UiState,
    @JvmField
    val viewModel: CardGeneratorPresenter,
) {
    /**
     * This is declared as a ColumnScope extension, so it must be called inside a Column and places
     * the row as one of that column's children.
     */
    @Composable
    fun ColumnScope.Content() {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the width the switch does not use, so long text
            // wraps instead of pushing the switch out of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    stringResource(R.string.label_no_password),
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Medium
                )
                // The hint line appears only while the no-password option is on.
                if (uiState.noPassword) {
                    Text(
                        stringResource(R.string.label_no_password_hint),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
            // The lambda passes the requested value straight to the presenter.
            Switch(
                uiState.noPassword,
                onCheckedChange = { noPassword ->
                    viewModel.setNoPassword(noPassword)
                }
            )
        }
    }
}
