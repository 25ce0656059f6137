/*
 * Renders the body of a card-query dialog as one scrolling column, driven by DashboardUiState and
 * a set of callbacks. A gradient header is always drawn. Below it, the state selects either a
 * details view for one card, with optional renewal controls, or a search form with a username
 * field, cancel and query buttons, an error card and a results list. Every user action goes out
 * through a constructor callback, and nothing here changes state, so what appears next depends on
 * the caller updating cardState. A small progress row is added at the end while a query runs and
 * results exist.
 */
package app.dashboard

import app.compose.helpers.asSlot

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import app.theme.LocalExtColors
import app.arrays.DurationParser
import com.galnemex.mikrotik.R
import app.icons.AppIcons
import app.network2.UserManagerUser
import app.ui.customers.LedgerPrefill

/**
 * Because the class defines operator invoke, an instance is called like a composable function. The
 * callbacks are passed on unchanged to child composables. onCancel serves both the close buttons
 * and CardRenewalControls.
 */
internal class QueryCardV7DialogContent(
    private val scrollState: ScrollState,
    private val cardState: DashboardUiState,
    private val onSelect: () -> Unit,
    private val context: Context,
    
    private val onSave: () -> Unit,
    private val onValueChange: (CardRenewalChoice) -> Unit,
    private val onFieldChange: (String) -> Unit,
    private val onDelete: () -> Unit,
    private val onCancel: () -> Unit,
    private val onToggle: (LedgerPrefill) -> Unit,
    private val onTextChange: (String) -> Unit,
    private val onConfirm: () -> Unit,
    private val onItemSelect: (UserManagerUser) -> Unit
) {
    @Composable
    operator fun invoke() {
        // The caller owns the scroll position through scrollState. The header, the body and the
        // progress row all scroll together inside this column.
        Column(Modifier.fillMaxWidth().verticalScroll(scrollState)) {
            val colors2 = LocalExtColors.current
            // Gradient header.
            Box(modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(
                    Brush.horizontalGradient(
                        listOf(colors2.gradientStart, colors2.gradientEnd)
                    )
                )
                .padding(horizontal = 16.dp, vertical = 14.dp)
            ) {
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        imageVector = AppIcons.queryCardIcon(),
                        contentDescription = null,
                        modifier = Modifier.size(22.dp),
                        tint = MaterialTheme.colorScheme.onSurface
                    )
                    Spacer(modifier = Modifier.size(8.dp))
                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        Text(
                            text = stringResource(R.string.dashboard_32),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleMedium
                        )
                        Text(
                            text = stringResource(R.string.dashboard_33),
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            
            // These state fields are copied into locals once per composition, so both branches and
            // the trailing progress row see the same values. The local copy of details also lets
            // the null check below smart-cast it for the details calls.
            val showDetails = cardState.v7QueryShowDetails
            val renewal = cardState.v7QueryRenewal
            val isWorking = cardState.isV7QueryWorking
            val results = cardState.v7QueryResults
            val details = cardState.v7QueryDetails

            // Details card OR search card, depending on state.
            if (showDetails && details != null) {
                // The second argument is true only when more than one result exists. For example,
                // 3 results give true, while 1 result or null results give false.
                V7CardDetailsContent(details, results != null && results.size > 1, onSelect, context)
                // Renewal controls appear in two cases: the renewal panel is already visible, or
                // it is hidden and DurationParser reports the profile as due. If renewal.visible
                // is false and the profile is not due, no controls are drawn. Once the panel is
                // visible, it stays on screen whatever the due check would say.
                if (!renewal.visible) {
                    // Renewal controls only when the profile is due.
                    if (DurationParser.isProfileDue(details.profileState, details.isExpired)) {
                        Spacer(modifier = Modifier.height(10.dp))
                        CardRenewalControls(details.profileName, renewal, onSave, onValueChange, onFieldChange, onDelete, onCancel, onToggle)
                    }
                } else {
                    Spacer(modifier = Modifier.height(10.dp))
                    CardRenewalControls(details.profileName, renewal, onSave, onValueChange, onFieldChange, onDelete, onCancel, onToggle)
                }
                Spacer(modifier = Modifier.height(10.dp))
                // This full-width button closes the details view through onCancel. Its label comes
                // from a shared composable singleton.
                TextButton(
                    onClick = onCancel,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    content = DashboardComposableSingletons.dashboardLambda21.asSlot<@Composable RowScope.() -> Unit>()
                )
            } else {
                // The field shows v7QueryUsername and reports each edit through onTextChange. The
                // typed text only appears if the caller writes it back into cardState.
                OutlinedTextField(
                    value = cardState.v7QueryUsername,
                    onValueChange = onTextChange,
                    modifier = Modifier.fillMaxWidth(),
                    readOnly = false,
                    label = DashboardComposableSingletons.dashboardLambda22 as @Composable () -> Unit,
                    leadingIcon = DashboardComposableSingletons.dashboardLambda23 as @Composable () -> Unit,
                    singleLine = true,
                    shape = RoundedCornerShape(14.dp)
                )
                Spacer(modifier = Modifier.height(10.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Both buttons take weight 1f, so they split the row width equally after the
                    // 8dp gap.
                    TextButton(
                        onClick = onCancel,
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(12.dp),
                        content = DashboardComposableSingletons.dashboardLambda24.asSlot<@Composable RowScope.() -> Unit>()
                    )
                    // The query button is disabled while isWorking is true, so onConfirm cannot
                    // start a second query while one is already running.
                    Button(
                        onClick = onConfirm,
                        modifier = Modifier.weight(1f),
                        enabled = !isWorking,
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.tertiary),
                        content = {
                            QueryButtonContent(cardState)
                        }
                    )
                }
                // The error card is independent of results, so an error and a results list can be
                // shown at the same time.
                val queryError = cardState.v7QueryError
                if (queryError != null) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Card(
                        shape = RoundedCornerShape(12.dp),
                        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer),
                        content = {
                            ErrorIconTextContent(queryError)
                        }
                    )
                }
                // Only null hides the results card. A non-null empty list still draws it and
                // leaves QueryCardContent4 to render the empty case.
                if (results != null) {
                    Spacer(modifier = Modifier.height(12.dp))
                    Card(
                        shape = RoundedCornerShape(14.dp),
                        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
                        content = {
                            QueryCardContent4(results, cardState, onItemSelect)
                        }
                    )
                }
            }
            // Progress indicator while searching (only with results still visible).
            if (isWorking && results != null) {
                // This check sits outside the details/search if-else, so the progress row also
                // appears under the details view whenever a query is running and results are
                // non-null. During a first search, while results are still null, no row is shown
                // here. The query button's content then receives the working state through
                // QueryButtonContent.
                Spacer(modifier = Modifier.height(8.dp))
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                    // The spinner runs indefinitely and has a fixed 16dp size with a 2dp stroke.
                    // It is tinted with the tertiary color to match the query button.
                    CircularProgressIndicator(modifier = Modifier.size(16.dp), color = MaterialTheme.colorScheme.tertiary, strokeWidth = 2.dp)
                    Spacer(modifier = Modifier.size(8.dp))
                    // The label beside the spinner comes from the dashboard_39 string resource in
                    // bodySmall style.
                    Text(text = stringResource(R.string.dashboard_39), style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}
