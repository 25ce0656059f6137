/*
 * Renders the label of a generate button inside a row. While state.isV7SingleCardWorking is true
 * it shows a small onTertiary spinner and then the working text; otherwise it shows only the plain
 * generate text. Spinner and text read the same flag, so they switch together on recomposition.
 */
package app.dashboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

class GenerateButtonContent(val state: DashboardUiState) {
    @Composable
    fun RowScope.Content() {
        if (state.isV7SingleCardWorking) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                strokeWidth = 2.dp,
                color = MaterialTheme.colorScheme.onTertiary,
            )
            // The 6 dp gap is only emitted along with the spinner, so the idle label has no
            // leading space.
            Spacer(Modifier.width(6.dp))
        }
        Text(
            text = if (state.isV7SingleCardWorking) {
                stringResource(R.string.dashboard_generate_working)
            } else {
                stringResource(R.string.dashboard_generate)
            },
        )
    }
}
