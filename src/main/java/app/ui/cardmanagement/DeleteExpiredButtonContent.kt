/*
 * Builds the bold label for the delete-expired-cards button, picking one of three string resources
 * based on the profile-breakdown setting and the selected profile.
 */
package app.ui.cardmanagement

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.galnemex.mikrotik.R

/**
 * Returns a composable lambda for a RowScope slot, so it can be passed as button content; with
 * limit 500 and batch size 100 the label shows 100.
 */
fun DeleteExpiredButtonContent(
    limit: Int,
    cardInfo: CardManagementUiState,
): @Composable (RowScope) -> Unit = {
    // The label never shows more cards than a single delete batch can remove.
    val visibleLimit = minOf(limit, cardInfo.deleteBatchSize)
    val text = when {
        // The profile-named label needs both the breakdown setting and a selected profile.
        cardInfo.expiredProfileBreakdownEnabled && cardInfo.selectedDeleteProfile != null ->
            stringResource(
                R.string.extra_settings_13,
                cardInfo.selectedDeleteProfile,
                visibleLimit,
            )
        // The breakdown is on but no profile is chosen, so the label shows only the count.
        cardInfo.expiredProfileBreakdownEnabled ->
            stringResource(R.string.extra_settings_14, visibleLimit)
        else ->
            stringResource(R.string.extra_delete_action, visibleLimit)
    }
    Text(text = text, fontWeight = FontWeight.Bold)
}
