/*
 * Draws the user manager part of the card generator form from one UiState snapshot and sends
 * choices back through the presenter. A read-only profile field with its own dropdown is always
 * shown, and exactly one second picker follows it: a customer field when showGroupSelector is
 * false, a group picker when it is true. Each dropdown keeps its open flag in remembered local
 * state, so opening or closing a menu affects only this composable. Selections go out through
 * listener calls, and the chosen values come back only through a new uiState.
 */
package ui.cardgenerator

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

// Body of the user manager settings section: the profile picker, followed by
// either the customer field or the group picker, depending on showGroupSelector.
internal class UserManagerSettingsContent(
    val uiState: UiState,
    val listener: CardGeneratorPresenter
) {
    /**
     * As an operator, a caller can draw this with UserManagerSettingsContent(state, presenter)().
     * It must run inside composition because it calls remember and stringResource.
     */
    @Composable
    operator fun invoke() {
        val showGroupSelector: Boolean = uiState.showGroupSelector
        // Non-blank customer logins offered in the customer dropdown
        val availableCustomerNames: List<String> = remember(uiState.customers) {
            uiState.customers.map { it.login }.filter { it.isNotBlank() }.toList()
        }
        // Local open flag for the profile menu; it survives recomposition but is not stored in
        // uiState.
        var expanded by remember { mutableStateOf(false) }
        Box(modifier = Modifier.fillMaxWidth()) {
            // The warning shows only once loading has finished with no profiles, so an empty list
            // while profiles are still loading shows no error.
            val noProfiles = uiState.profiles.isEmpty() && !uiState.profilesLoading
            // With readOnly and an empty onValueChange, the text changes only when
            // uiState.selectedProfileName changes after listener.onSelect.
            OutlinedTextField(
                value = uiState.selectedProfileName,
                onValueChange = {},
                modifier = Modifier.fillMaxWidth(),
                readOnly = true,
                label = { Text(stringResource(R.string.card_user_manager_profile)) },
                trailingIcon = {
                    IconButton(onClick = { expanded = !expanded }) {
                        Icon(Icons.Default.ArrowDropDown, contentDescription = null)
                    }
                },
                supportingText = if (noProfiles) {
                    { Text(stringResource(R.string.card_no_user_manager_profiles)) }
                } else {
                    null
                },
                isError = noProfiles,
                singleLine = true,
                shape = RoundedCornerShape(12.dp)
            )
            // If there are no profiles, the menu still opens but has no items.
            DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                uiState.profiles.forEach { profile ->
                    DropdownMenuItem(
                        text = { Text(profile.name) },
                        onClick = {
                            listener.onSelect(profile)
                            expanded = false
                        }
                    )
                }
            }
        }
        if (!showGroupSelector) {
            // Because remember is called inside this if, the flag is dropped when the branch
            // leaves composition, so the menu starts closed again when the customer field returns.
            var customerMenuExpanded by remember { mutableStateOf(false) }
            Box(modifier = Modifier.fillMaxWidth()) {
                // When customers are known, the field is read-only and its text changes only by
                // picking a name. With an empty list, each edit calls setLabel with the typed
                // text.
                OutlinedTextField(
                    value = uiState.customer,
                    // Free text entry only when there are no known customers to pick from
                    onValueChange = if (availableCustomerNames.isEmpty()) listener::setLabel else { _ -> },
                    modifier = Modifier.fillMaxWidth(),
                    readOnly = availableCustomerNames.isNotEmpty(),
                    label = { Text(stringResource(R.string.card_customer)) },
                    trailingIcon = if (availableCustomerNames.isNotEmpty()) {
                        {
                            IconButton(onClick = { customerMenuExpanded = !customerMenuExpanded }) {
                                Icon(Icons.Default.ArrowDropDown, contentDescription = null)
                            }
                        }
                    } else {
                        null
                    },
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp)
                )
                // The menu is built only when there are names, which matches when the trailing
                // icon is shown.
                if (availableCustomerNames.isNotEmpty()) {
                    DropdownMenu(
                        expanded = customerMenuExpanded,
                        onDismissRequest = { customerMenuExpanded = false }
                    ) {
                        availableCustomerNames.forEach { name ->
                            DropdownMenuItem(
                                text = { Text(name) },
                                onClick = {
                                    listener.setLabel(name)
                                    customerMenuExpanded = false
                                }
                            )
                        }
                    }
                }
            }
        }
        // This test is the exact opposite of the customer branch above, so exactly one of the two
        // pickers is drawn.
        if (showGroupSelector) {
            var groupMenuExpanded by remember { mutableStateOf(false) }
            Box(modifier = Modifier.fillMaxWidth()) {
                OutlinedTextField(
                    value = uiState.selectedGroupName,
                    onValueChange = {},
                    modifier = Modifier.fillMaxWidth(),
                    readOnly = true,
                    label = { Text(stringResource(R.string.card_user_manager_group)) },
                    trailingIcon = {
                        IconButton(onClick = { groupMenuExpanded = !groupMenuExpanded }) {
                            Icon(Icons.Default.ArrowDropDown, contentDescription = null)
                        }
                    },
                    isError = uiState.selectedGroupName.isBlank(),
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp)
                )
                DropdownMenu(expanded = groupMenuExpanded, onDismissRequest = { groupMenuExpanded = false }) {
                    // Groups are plain strings, and the chosen string itself is passed to
                    // setGroupName.
                    uiState.groups.forEach { group ->
                        DropdownMenuItem(
                            text = { Text(group) },
                            onClick = {
                                listener.setGroupName(group)
                                groupMenuExpanded = false
                            }
                        )
                    }
                }
            }
        }
    }
}
