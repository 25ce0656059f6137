/*
 * Lays out the add-account form as six stacked fields spaced 8 dp apart, each reading its text
 * from uiState and sending every edit to an AddSecretViewModel method. The fields are controlled:
 * they show only what the state holds, so typed text appears once the matching handler has stored
 * it and this content recomposes. Service and profile use SelectableTextField with a list of
 * options, while name, password and both addresses are plain single-line fields.
 */
package ui.broadband

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

/** Form fields for adding a new broadband account. */
class BroadbandFormContent(
    val viewModel: AddSecretViewModel,
    val uiState: State<UiState>,
) {

    @Composable
    fun Content() {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Reading uiState.value here subscribes this composable, so any state change redraws
            // all six fields with current values.
            OutlinedTextField(
                value = uiState.value.addName,
                onValueChange = viewModel::setName,
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.label_name)) },
                singleLine = true,
                shape = RoundedCornerShape(10.dp),
            )
            OutlinedTextField(
                value = uiState.value.addPassword,
                onValueChange = viewModel::setPassword,
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.label_password)) },
                singleLine = true,
                shape = RoundedCornerShape(10.dp),
            )
            // Service offers protocols; the trailing true differs from the profile field's
            // false, the only flag separating the two selectable fields.
            SelectableTextField(
                uiState.value.addService,
                viewModel::onAddService,
                stringResource(R.string.label_service),
                protocols,
                true,
            )
            // Options come from pppProfiles in the state, so the list offered follows whatever
            // profiles have been loaded.
            SelectableTextField(
                uiState.value.addProfile,
                viewModel::onAddProfile,
                stringResource(R.string.label_profile_optional),
                uiState.value.pppProfiles,
                false,
            )
            // Local and remote addresses are passed on as raw text; no format check happens in
            // this form.
            OutlinedTextField(
                value = uiState.value.addLocalAddress,
                onValueChange = viewModel::onAddLocalAddress,
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.label_local_address)) },
                singleLine = true,
                shape = RoundedCornerShape(10.dp),
            )
            OutlinedTextField(
                value = uiState.value.addRemoteAddress,
                onValueChange = viewModel::onAddRemoteAddress,
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.label_remote_address)) },
                singleLine = true,
                shape = RoundedCornerShape(10.dp),
            )
        }
    }
}
