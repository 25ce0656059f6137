/*
 * Draws the renewal panel inside a dashboard card from a CardRenewalUiState and hands every user
 * action back through callbacks, so it holds no renewal logic of its own. The only local state is
 * whether the profile dropdown is open. Choice, selected profile name, progress flags and messages
 * all come from state, so nothing changes on screen until the caller updates state in answer to a
 * callback. The intended path is choosing same or other profile, picking a name when other is
 * chosen, then onConfirm. Once successMessage is set, the actions become an optional add-card
 * button and a finish button.
 */
package app.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons
import app.theme.LocalExtColors
import app.ui.customers.LedgerPrefill

/** Renewal controls shown inside a card: profile choice, status messages and actions. */
@Composable
internal fun ColumnScope.CardRenewalControls(
    state: CardRenewalUiState,
    previousProfile: String?,
    onChoiceSelected: (CardRenewalChoice) -> Unit,
    onProfileSelected: (String) -> Unit,
    onConfirm: () -> Unit,
    onAddCardWithPackage: (LedgerPrefill) -> Unit,
    onCancel: () -> Unit
) {
    // Kept in local remembered state rather than in CardRenewalUiState, so opening or closing the
    // dropdown never calls back to the state holder. It returns to false only on dismissal or when
    // an item is picked.
    var menuExpanded by remember { mutableStateOf(false) }
    // Drops the previous profile by case-insensitive match. For example, profiles ["Gold",
    // "gold2", "GOLD"] with previous "gold" gives ["gold2"]. When previousProfile is null,
    // equals(null) is false for every entry, so the whole list is kept. The list is recomputed
    // only when the profiles list or previousProfile changes.
    val otherProfiles = remember(state.profiles, previousProfile) {
        state.profiles.filter { !it.equals(previousProfile, ignoreCase = true) }
    }
    Card {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The header row pairs the refresh icon with the bold renewal question.
            Row(
                horizontalArrangement = Arrangement.spacedBy(7.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = AppIcons.refreshIcon(),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp)
                )
                Text(
                    androidx.compose.ui.res.stringResource(R.string.dashboard_card_renew_question),
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.Bold
                )
            }
            // A null previous profile is shown as "-" rather than an empty string in the formatted
            // text.
            Text(
                text = androidx.compose.ui.res.stringResource(
                    R.string.dashboard_card_renew_previous_profile,
                    previousProfile ?: "-"
                ),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            // While profiles load, the choice buttons and the profile picker are not composed at
            // all. No choice can be made until loadingProfiles turns false.
            if (state.loadingProfiles) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(18.dp),
                        strokeWidth = 2.dp
                    )
                    Text(
                        text = androidx.compose.ui.res.stringResource(R.string.dashboard_card_renew_loading_profiles),
                        modifier = Modifier,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            } else {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Same-profile can only be chosen when a non-blank previous profile exists and
                    // no request is running. Its highlight follows state.choice, not the click. If
                    // the state holder ignores onChoiceSelected, the button stays unhighlighted.
                    OutlinedButton(
                        onClick = { onChoiceSelected(CardRenewalChoice.SAME_PROFILE) },
                        modifier = Modifier.weight(1f),
                        enabled = !previousProfile.isNullOrBlank() && !state.working,
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.outlinedButtonColors(
                            containerColor = if (state.choice == CardRenewalChoice.SAME_PROFILE) {
                                MaterialTheme.colorScheme.primaryContainer
                            } else {
                                Color.Transparent
                            }
                        )
                    ) { Text(androidx.compose.ui.res.stringResource(R.string.dashboard_card_renew_same_profile)) }
                    // Enabled only when at least one profile other than the previous one remains.
                    // For example, profiles ["Gold"] with previous "gold" leaves otherProfiles
                    // empty, so this button is disabled.
                    OutlinedButton(
                        onClick = { onChoiceSelected(CardRenewalChoice.OTHER_PROFILE) },
                        modifier = Modifier.weight(1f),
                        enabled = otherProfiles.isNotEmpty() && !state.working,
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.outlinedButtonColors(
                            containerColor = if (state.choice == CardRenewalChoice.OTHER_PROFILE) {
                                MaterialTheme.colorScheme.primaryContainer
                            } else {
                                Color.Transparent
                            }
                        )
                    ) { Text(androidx.compose.ui.res.stringResource(R.string.dashboard_card_renew_other)) }
                }
                // The picker exists only while OTHER_PROFILE is the chosen option. Switching back
                // to same-profile removes it from the layout.
                if (state.choice == CardRenewalChoice.OTHER_PROFILE) {
                    Box(modifier = Modifier.fillMaxWidth()) {
                        // The field is read-only and ignores typing, so it only mirrors
                        // state.selectedProfileName. The sole way to change that name from here is
                        // the dropdown through onProfileSelected. Its trailing arrow button is
                        // what sets menuExpanded to true.
                        OutlinedTextField(
                            value = state.selectedProfileName,
                            onValueChange = { },
                            modifier = Modifier.fillMaxWidth(),
                            readOnly = true,
                            enabled = !state.working,
                            label = { Text(androidx.compose.ui.res.stringResource(R.string.dashboard_card_renew_select_profile)) },
                            trailingIcon = {
                                IconButton(onClick = { menuExpanded = true }) {
                                    Icon(
                                        imageVector = Icons.Default.ArrowDropDown,
                                        contentDescription = null
                                    )
                                }
                            },
                            shape = RoundedCornerShape(12.dp)
                        )
                        // Placed in the same Box as the text field, so the menu is anchored below
                        // the field.
                        DropdownMenu(
                            expanded = menuExpanded,
                            onDismissRequest = { menuExpanded = false }
                        ) {
                            // Offers otherProfiles, so the previous profile is never listed here.
                            // Picking an item reports the name and then closes the menu in the
                            // same click.
                            otherProfiles.forEach { profile ->
                                DropdownMenuItem(
                                    text = { Text(profile) },
                                    onClick = {
                                        onProfileSelected(profile)
                                        menuExpanded = false
                                    }
                                )
                            }
                        }
                    }
                }
            }
            // A success message gets a light card tinted with the extended success color at 12%
            // alpha. Its presence also switches the action area below to the post-success mode.
            state.successMessage?.let { message ->
                Card(
                    shape = RoundedCornerShape(10.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = LocalExtColors.current.success.copy(alpha =  0.12f)
                    )
                ) {
                    Text(
                        message,
                        modifier = Modifier.padding(10.dp),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            // The error card is checked separately from the success card. If state sets both
            // messages, both cards show, one after the other.
            state.errorMessage?.let { message ->
                Card(
                    shape = RoundedCornerShape(10.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.errorContainer
                    )
                ) {
                    Text(
                        message,
                        modifier = Modifier.padding(10.dp),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onErrorContainer
                    )
                }
            }
            // This is read into a local so the null check below smart-casts it. The click lambda
            // then captures a non-null LedgerPrefill.
            val successResult = state.ledgerPrefill
            // The bottom area has two modes, keyed on successMessage, not on
            // ledgerPrefill. While it is null, the cancel and renew pair shows. Once it
            // is set, that pair is replaced by Finish, so a renewal cannot be confirmed twice from
            // this card.
            if (state.successMessage == null) {
                // Cancel sits on the left of the renew action.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Cancel is blocked while a request is running, so the panel cannot be
                    // dismissed mid-request through this button.
                    TextButton(
                        onClick = onCancel,
                        modifier = Modifier.weight(1f),
                        enabled = !state.working
                    ) { Text(androidx.compose.ui.res.stringResource(R.string.dashboard_card_renew_cancel)) }
                    // Renew needs a non-blank selectedProfileName. Which profile that resolves to
                    // for each choice is up to the state holder; this button only reads the name.
                    // It is also disabled while profiles load or a request is running, which
                    // blocks a second submit.
                    Button(
                        onClick = onConfirm,
                        modifier = Modifier.weight(1f),
                        enabled = !state.loadingProfiles && !state.working && state.selectedProfileName.isNotBlank(),
                        shape = RoundedCornerShape(12.dp)
                    ) {
                        // The button content swaps between a spinner with working text and the
                        // refresh icon with the confirm label. Both branches key only on
                        // state.working.
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            if (state.working) {
                                // The spinner uses onPrimary so it stays visible on the filled
                                // button background.
                                CircularProgressIndicator(
                                    modifier = Modifier.size(16.dp),
                                    strokeWidth = 2.dp,
                                    color = MaterialTheme.colorScheme.onPrimary
                                )
                                Text(androidx.compose.ui.res.stringResource(R.string.card_action_working), modifier = Modifier)
                            } else {
                                // Color.Unspecified draws the icon in its own colors instead of
                                // tinting it with the button content color.
                                Icon(
                                    imageVector = AppIcons.refreshIcon(),
                                    contentDescription = null,
                                    modifier = Modifier.size(16.dp),
                                    tint = Color.Unspecified
                                )
                                Text(androidx.compose.ui.res.stringResource(R.string.dashboard_card_renew_confirm))
                            }
                        }
                    }
                }
            } else {
                // Post-success actions: optional Add-Card-With-Package, then Finish.
                if (successResult != null) {
                    // Shown only when ledgerPrefill is non-null. Success without a prefill leaves
                    // just the finish button. The click passes the captured successResult, not a
                    // fresh read of state.
                    OutlinedButton(
                        onClick = { onAddCardWithPackage(successResult) },
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(12.dp)
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Icon(
                                imageVector = Icons.Default.Add,
                                contentDescription = null,
                                modifier = Modifier.size(16.dp)
                            )
                            Text(
                                text = androidx.compose.ui.res.stringResource(R.string.renewal_card_success_add_card_with_package),
                                modifier = Modifier
                            )
                        }
                    }
                }
                // Finish reuses onCancel, so closing after a successful renewal goes through the
                // same callback as abandoning one. Unlike Cancel, it has no working check.
                Button(
                    onClick = onCancel,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp)
                ) { Text(androidx.compose.ui.res.stringResource(R.string.dashboard_card_renew_done)) }
            }
        }
    }
}
