/*
 * Builds the edit form for a broadband secret as a column of six fields, each showing a value from
 * UiState and sending changes to a matching AddSecretViewModel handler. The composable keeps no
 * state of its own: every keystroke or pick goes to the view model, and a field changes only once
 * a new UiState arrives with the updated value. Username, password and the two addresses are
 * single-line text fields, while service and profile go through SelectableTextField.
 */
package ui.broadband

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galnemex.mikrotik.R

@Composable
internal fun BroadbandFormContent(viewModel: AddSecretViewModel, state: UiState) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        // The value is read from state and edits go to the view model, so typed text appears only
        // after the view model updates editName.
        OutlinedTextField(
            value = state.editName,
            onValueChange = viewModel::onEditName,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.label_username)) },
            singleLine = true,
            shape = RoundedCornerShape(10.dp)
        )
        // No visual transformation is set, so the password is shown as plain text.
        OutlinedTextField(
            value = state.editPassword,
            onValueChange = viewModel::onEditPassword,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.label_password)) },
            singleLine = true,
            shape = RoundedCornerShape(10.dp)
        )
        // As in the add form, only a service from the protocols list can be picked.
        SelectableTextField(
            value = state.editService,
            onSelected = viewModel::onEditService,
            label = stringResource(R.string.label_service),
            options = protocols,
            selectable = true
        )
        // Free text is allowed, so a profile can be typed even while state.pppProfiles is empty;
        // the label marks the field as optional.
        SelectableTextField(
            value = state.editProfile,
            onSelected = viewModel::onEditProfile,
            label = stringResource(R.string.label_profile_optional),
            options = state.pppProfiles,
            selectable = false
        )
        // The local and remote addresses share the same free-text setup, and nothing in this form
        // checks their format.
        OutlinedTextField(
            value = state.editLocalAddress,
            onValueChange = viewModel::onEditLocalAddress,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.label_local_address_optional)) },
            singleLine = true,
            shape = RoundedCornerShape(10.dp)
        )
        OutlinedTextField(
            value = state.editRemoteAddress,
            onValueChange = viewModel::onEditRemoteAddress,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.label_remote_address_optional)) },
            singleLine = true,
            shape = RoundedCornerShape(10.dp)
        )
    }
}
