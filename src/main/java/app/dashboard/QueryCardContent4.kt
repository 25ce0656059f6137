/*
 * Lists V7 query matches as tappable rows that hand the chosen user to onItemSelect. Of the card
 * state it reads only isV7QueryWorking, which it uses to lock taps.
 */
package app.dashboard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.network2.UserManagerUser
import com.galnemex.mikrotik.R

/**
 * The V7 query's matches: one row per user; tapping a row opens that user's card (not while a
 * query is running). A disabled user is marked as such.
 */
@Composable
internal fun QueryCardContent4(results: List<UserManagerUser>, cardState: DashboardUiState, onItemSelect: (UserManagerUser) -> Unit) {
    Column(modifier = Modifier.padding(vertical = 4.dp)) {
        // One row per entry, in the order given. An empty list draws only the padded column, with
        // no placeholder text.
        results.forEach { user ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = !cardState.isV7QueryWorking) { onItemSelect(user) }
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the name all the width the disabled tag leaves, which keeps the
                // tag at the row's end.
                Text(
                    text = user.username,
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodyMedium
                )
                // Enabled users get no tag; a disabled user gets the error-coloured
                // settings_disabled text.
                if (user.disabled) {
                    Text(
                        text = stringResource(R.string.settings_disabled),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
    }
}
