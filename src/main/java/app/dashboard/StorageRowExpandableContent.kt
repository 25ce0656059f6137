/*
 * Builds the expandable body of a storage row. Because it extends AnimatedVisibilityScope, it can
 * only be called inside an AnimatedVisibility content block. The column shows a centered spinner
 * with a loading label while the breakdown loads, and a tinted card holding the breakdown once one
 * is present in state. onAction is handed unchanged to StorageRowContent.
 */
package app.dashboard

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galnemex.mikrotik.R

@Composable
fun AnimatedVisibilityScope.StorageRowExpandableContent(state: DashboardUiState, onAction: () -> Unit) {
    Column(
        modifier = Modifier.padding(top = 8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Loading and data are checked separately. During a reload with an earlier breakdown still
        // in state, the spinner and the old card show together, one above the other.
        if (state.isStorageBreakdownLoading) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(16.dp),
                    color = MaterialTheme.colorScheme.tertiary,
                    strokeWidth = 2.dp
                )
                Spacer(modifier = Modifier.size(8.dp))
                Text(
                    text = stringResource(R.string.dashboard_13),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp
                )
            }
        }

        // A null breakdown draws no card. When nothing is loading and no breakdown exists, the
        // column shows nothing but its top padding.
        state.storageBreakdown?.let { breakdown ->
            Card(
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.4f)
                )
            ) {
                // StorageRowContent receives the unwrapped non-null breakdown alongside the full
                // state, so it need not check the breakdown for null itself.
                StorageRowContent(breakdown, state, onAction)
            }
        }
    }
}
