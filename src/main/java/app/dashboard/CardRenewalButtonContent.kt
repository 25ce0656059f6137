/*
 * Draws the label of the card renewal confirm button inside a RowScope, reading only the working
 * flag of the given CardRenewalUiState.
 */
package app.dashboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

class CardRenewalButtonContent(
    private val uiState: app.dashboard.CardRenewalUiState,
) {
    @Composable
    operator fun RowScope.invoke() {
        // While working, a 16 dp spinner and a 6 dp gap come before the label. When not working,
        // nothing is added, so the label stands alone.
        if (uiState.working) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                strokeWidth = 2.dp,
            )
            Spacer(Modifier.width(6.dp))
        }
        // The label checks the same flag, so the spinner and the working text always appear
        // together.
        Text(if (uiState.working) stringResource(R.string.dashboard_card_renew_working) else stringResource(R.string.action_confirm))
    }
}
