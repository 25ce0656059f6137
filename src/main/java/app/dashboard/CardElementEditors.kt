/*
 * Renders the dashboard's card-query section as one vertically scrolling column: a gradient
 * header, a username field, dismiss and confirm buttons, an optional error card, then either a
 * list of search matches or a retry button, and finally a details card for the queried card with
 * renewal actions when they apply. The class is built with a DashboardUiState snapshot plus
 * callbacks. Its invoke() only reads that state and passes every user action back through the
 * callbacks. While isQueryWorking is true, the confirm button, the match list and the retry button
 * are all disabled.
 */
package app.dashboard

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.network2.CardDetails
import app.network2.UserManagerUser
import app.ui.common.NotificationQueue
import app.icons.AppIcons
import app.theme.LocalExtColors
import app.util.isCardExpired
import com.galnemex.mikrotik.R

/**
 * Holds one state snapshot and the action callbacks for a single composition. Callers use the
 * instance like a composable function, for example editors(), and only from a composable scope.
 * context and navigator are not used here; they are only forwarded to QueryResultContent.
 */
internal class CardElementEditors(
    private val scrollState: ScrollState,
    private val state: DashboardUiState,
    private val onQueryChange: (String) -> Unit,
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit,
    private val onItemClick: (UserManagerUser) -> Unit,
    private val onRetry: () -> Unit,
    private val onRenew: () -> Unit,
    private val onRefresh: (Boolean) -> Unit,
    private val onCancel: (Boolean) -> Unit,
    private val onDelete: () -> Unit,
    private val onEdit: (String) -> Unit,
    private val context: Context,
    private val navigator: NotificationQueue,
) {
    /**
     * Builds the whole section top to bottom. Which blocks appear below the buttons depends on
     * which of queryError, queryMatches and queryResult are null.
     */
    @Composable
    operator fun invoke() {
        // The scroll position lives in the caller-owned scrollState, so creating a new
        // CardElementEditors does not reset it.
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(
                        Brush.horizontalGradient(
                            listOf(
                                MaterialTheme.colorScheme.primary,
                                MaterialTheme.colorScheme.primaryContainer,
                            )
                        )
                    )
                    .padding(16.dp, 14.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        AppIcons.queryCardIcon(),
                        null,
                        Modifier.size(22.dp),
                        tint = Color.White,
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(
                        stringResource(R.string.dashboard_query_card),
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }
            }
            Spacer(Modifier.height(16.dp))
            // These state fields are read once into locals, so every branch below works from the
            // same values.
            val queryUsername: String = state.queryUsername
            val renewalUiState: CardRenewalUiState = state.renewalUiState
            val queryResult: CardDetails? = state.queryResult
            val isQueryWorking: Boolean = state.isQueryWorking
            OutlinedTextField(
                value = queryUsername,
                onValueChange = onQueryChange,
                modifier = Modifier.fillMaxWidth(),
                label = DashboardComposableSingletons.queryFieldLabel,
                leadingIcon = DashboardComposableSingletons.queryFieldIcon,
                singleLine = true,
                shape = RoundedCornerShape(14.dp),
            )
            Spacer(Modifier.height(10.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                TextButton(
                    onClick = onDismiss,
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(12.dp),
                    content = DashboardComposableSingletons.dismissButtonContent,
                )
                // Stays disabled while a query is running, so a second query cannot be started
                // before the first finishes.
                Button(
                    onClick = onConfirm,
                    modifier = Modifier.weight(1f),
                    enabled = !isQueryWorking,
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = LocalExtColors.current.accentPrimary30,
                        contentColor = MaterialTheme.colorScheme.onPrimary,
                    ),
                ) {
                    QueryButtonContent(state)
                }
            }
            val queryError: String? = state.queryError
            // The error card is independent of the match and result blocks below, so it can appear
            // together with them.
            if (queryError != null) {
                Spacer(Modifier.height(8.dp))
                Card(
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.errorContainer,
                    ),
                ) {
                    QueryErrorContent(queryError)
                }
            }
            val queryMatches: List<UserManagerUser>? = state.queryMatches
            // A null list means no match block at all. A non-null list is shown as selectable
            // matches only while no result is chosen. Once a result exists, a retry button appears
            // only when there was more than one match. For example, one match plus a result shows
            // nothing here, while three matches plus a result shows retry. An empty list with no
            // result still calls CardSearchMatches, passing it an empty list.
            if (queryMatches != null) {
                if (queryResult == null) {
                    // Each match becomes a pair of its username and a subtitle. The subtitle joins
                    // profile and detailsText() with " • " and drops null parts. When profile is
                    // null, the subtitle is just the details text.
                    val matchedCards = queryMatches.map { match ->
                        match.username to listOfNotNull(match.profile, match.detailsText()).joinToString(" \u2022 ")
                    }
                    // Keyed on both the callback and the list, so the same MatchClickHandler is
                    // reused across recompositions until either one changes.
                    val onMatchClick = remember(onItemClick, queryMatches) {
                        MatchClickHandler(onItemClick, queryMatches)
                    }
                    CardSearchMatches(matchedCards, !isQueryWorking, onMatchClick)
                } else if (queryMatches.size > 1) {
                    TextButton(
                        onClick = onRetry,
                        enabled = !isQueryWorking,
                        content = DashboardComposableSingletons.retryButtonContent,
                    )
                }
            }
            if (queryResult != null) {
                val uploadBytes: Long? = queryResult.totalUploadBytes
                val downloadBytes: Long? = queryResult.totalDownloadBytes
                val isExpired: Boolean? = queryResult.isExpired
                // The usage label depends only on isUsed, separately from the expiry status worked
                // out below.
                val usageLabel: String = if (queryResult.isUsed) {
                    stringResource(R.string.dashboard_card_used)
                } else {
                    stringResource(R.string.dashboard_card_new)
                }
                // The nullable flag gives three outcomes: null means expiry is unknown, not valid.
                val statusText: String = when (isExpired) {
                    true -> stringResource(R.string.dashboard_card_expired)
                    false -> stringResource(R.string.dashboard_card_valid)
                    null -> stringResource(R.string.dashboard_card_expiry_unknown)
                }
                // usedBytes comes from the download total and expiredBytes from the upload total.
                // A missing value is passed as null to formatNullableBytes.
                val usedBytes: String = formatNullableBytes(downloadBytes)
                val expiredBytes: String = formatNullableBytes(uploadBytes)
                // For the sum, a missing side counts as zero. With 1000 download bytes and a null
                // upload, 1000 is formatted.
                val totalBytes: String = formatBytes((downloadBytes ?: 0L) + (uploadBytes ?: 0L))
                Spacer(Modifier.height(12.dp))
                Card(
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.surfaceVariant,
                    ),
                    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
                ) {
                    // Receives the pre-formatted labels and byte strings, so this method does no
                    // formatting on behalf of the details card.
                    QueryResultContent(
                        queryResult,
                        usageLabel,
                        statusText,
                        context,
                        usedBytes,
                        expiredBytes,
                        totalBytes,
                        navigator,
                    )
                }
                // Renewal controls stay visible for the whole time a renewal is in progress.
                // Otherwise they depend on isCardExpired, called with only the isExpired flag and
                // null as its first argument.
                if (renewalUiState.isRenewing || isCardExpired(null, isExpired)) {
                    Spacer(Modifier.height(10.dp))
                    // onDismiss is the same callback the dismiss button above uses, so dismissing
                    // from the renewal actions behaves the same way.
                    CardRenewalActions(
                        queryResult.cardName,
                        renewalUiState,
                        onRenew,
                        onRefresh,
                        onCancel,
                        onDelete,
                        onDismiss,
                        onEdit,
                    )
                }
            }
        }
    }
}
