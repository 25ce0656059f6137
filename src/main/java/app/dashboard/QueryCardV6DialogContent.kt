/*
 * Draws the RouterOS 6 card query dialog as one scrolling column under a gradient header, showing
 * one of two states from cardState: an open card when queryResult is set, or otherwise the search
 * form. The form edits queryUsername, runs the query, shows any queryError and lists queryMatches,
 * and tapping a match reports it through onUserSelected. The card view reuses V7CardDetailsContent
 * and adds CardRenewalControls when a renewal is open or due, passing the renewal callbacks
 * through unchanged.
 */
package app.dashboard

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.arrays.DurationParser
import app.icons.AppIcons
import app.network2.CardDetails
import app.theme.LocalExtColors
import app.ui.common.NotificationQueue
import app.ui.customers.LedgerPrefill
import com.galnemex.mikrotik.R

/**
 * Body of the card query dialog for the RouterOS 6 User Manager: the search form and its matches,
 * or one card's details with its renewal controls. Every value comes from cardState and every
 * action goes out through a callback, as in [QueryCardV7DialogContent].
 */
internal class QueryCardDialogContent(
    private val scrollState: ScrollState,
    private val cardState: DashboardUiState,
    private val onUsernameChange: (String) -> Unit,
    private val onDismiss: () -> Unit,
    private val onQuery: () -> Unit,
    private val onUserSelected: (CardDetails) -> Unit,
    private val onBackToList: () -> Unit,
    private val onOpenRenewal: () -> Unit,
    private val onRenewalChoiceChanged: (CardRenewalChoice) -> Unit,
    private val onRenewalProfileSelected: (String) -> Unit,
    private val onConfirmRenewal: () -> Unit,
    private val onAddToCustomer: (LedgerPrefill) -> Unit,
    private val context: Context,
    private val notifications: NotificationQueue
) {
    @Composable
    operator fun invoke() {
        // verticalScroll on the whole column scrolls the header, the form and the matches
        // together. The caller owns scrollState, so the position lasts as long as the caller keeps
        // that state.
        Column(Modifier.fillMaxWidth().verticalScroll(scrollState)) {
            // LocalExtColors supplies the two ends of the header gradient, and it is read inside
            // composition as a CompositionLocal must be.
            val colors = LocalExtColors.current
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(Brush.horizontalGradient(listOf(colors.gradientStart, colors.gradientEnd)))
                    .padding(horizontal = 16.dp, vertical = 14.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(AppIcons.queryCardIcon(), contentDescription = null, modifier = Modifier.size(22.dp), tint = MaterialTheme.colorScheme.onSurface)
                    Spacer(Modifier.size(8.dp))
                    Text(stringResource(R.string.dashboard_32), color = MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                }
            }
            Spacer(Modifier.height(16.dp))

            // Read once into locals so that the null checks below smart-cast. queryResult takes
            // precedence, so the matches stay hidden while a card is open.
            val result = cardState.queryResult
            val matches = cardState.queryMatches
            val renewal = cardState.queryRenewal
            if (result != null) {
                // Going back to the matches is offered only when the search found more than one.
                V7CardDetailsContent(result, matches != null && matches.size > 1, onBackToList, context)
                // An open renewal stays on screen; otherwise it is offered only for a due card.
                if (renewal.visible || DurationParser.isProfileDue(result.profileState, result.isExpired)) {
                    Spacer(Modifier.height(10.dp))
                    // Every renewal callback is forwarded exactly as received; this dialog adds no
                    // logic of its own around them.
                    CardRenewalControls(result.profileName, renewal, onOpenRenewal, onRenewalChoiceChanged, onRenewalProfileSelected, onConfirmRenewal, onDismiss, onAddToCustomer)
                }
                Spacer(Modifier.height(10.dp))
                // Close uses onDismiss, just like Cancel in the form, so both leave the dialog
                // through the same callback.
                TextButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp)) {
                    Text(stringResource(R.string.close))
                }
            } else {
                // The field shows cardState.queryUsername and sends each edit to onUsernameChange.
                // Nothing is stored here, so typed text appears only once the caller updates the
                // state.
                OutlinedTextField(
                    value = cardState.queryUsername,
                    onValueChange = onUsernameChange,
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.card_username)) },
                    leadingIcon = { Icon(AppIcons.person(), contentDescription = null) },
                    singleLine = true,
                    shape = RoundedCornerShape(14.dp)
                )
                Spacer(Modifier.height(10.dp))
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Cancel stays enabled while a query runs, so the dialog can still be left.
                    TextButton(onClick = onDismiss, modifier = Modifier.weight(1f), shape = RoundedCornerShape(12.dp)) {
                        Text(stringResource(R.string.cancel))
                    }
                    // Off while a query runs, so taps cannot start overlapping searches.
                    Button(
                        onClick = onQuery,
                        modifier = Modifier.weight(1f),
                        enabled = !cardState.isQueryWorking,
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.tertiary)
                    ) { QueryButtonContent(cardState) }
                }
                // Copied into a local so that the smart cast holds when the error is passed to
                // ErrorIconTextContent.
                val queryError = cardState.queryError
                // The error card is drawn above any matches, and both can show at the same time.
                if (queryError != null) {
                    Spacer(Modifier.height(8.dp))
                    Card(
                        shape = RoundedCornerShape(12.dp),
                        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer)
                    ) { ErrorIconTextContent(queryError) }
                }
                // isNullOrEmpty covers both the case of no search yet and a search with no hits.
                // With exactly one match the list still shows, but opening that match offers no
                // way back, because the card view checks for more than one.
                if (!matches.isNullOrEmpty()) {
                    Spacer(Modifier.height(12.dp))
                    Card(
                        shape = RoundedCornerShape(14.dp),
                        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)
                    ) {
                        // Rows accept taps only while no query runs. Each row shows the username
                        // and, when it is not null, the profile name.
                        matches.forEach { card ->
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable(enabled = !cardState.isQueryWorking) { onUserSelected(card) }
                                    .padding(horizontal = 12.dp, vertical = 10.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // weight(1f) gives the name the leftover width, so the profile
                                // name sits at the row's end.
                                Text(card.username, modifier = Modifier.weight(1f), fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodyMedium)
                                // A card with no profile name shows only its username.
                                card.profileName?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                            }
                        }
                    }
                }
            }
        }
    }
}
