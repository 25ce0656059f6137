/*
 * Renders the form for adding a broadband account: a heading row, text fields for name, password
 * and the local and remote IPs, two selectable fields for service and profile, and an Add button.
 * The card holds no state of its own. Every value it shows is read from the UiState passed in, and
 * every edit is handed straight to the matching callback. A view model then updates that state and
 * builds a new card with the new values. The button calls onAdd, and it shows a spinner and
 * ignores taps while state.isAdding is true.
 */
package ui.broadband

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

/**
 * The state is a val, so one instance always renders the values it was built with. A screen has to
 * construct a new card with the newer UiState for typed text to appear. Each callback receives the
 * field's full new text, not a single keystroke.
 */
class AddSecretCard(
    val state: UiState,
    private val onUsernameChange: (String) -> Unit,
    private val onPasswordChange: (String) -> Unit,
    private val onServiceChange: (String) -> Unit,
    private val onProfileChange: (String) -> Unit,
    private val onLocalChange: (String) -> Unit,
    private val onRemoteChange: (String) -> Unit,
    private val onAdd: () -> Unit
) {

    @Composable
    fun ColumnScope.Content() {
        Column(
            Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The heading row centres the 24dp icon and the bold title vertically, with an 8dp gap
            // between them.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(AppIcons.HardDrive, null, Modifier.size(24.dp), tint = MaterialTheme.colorScheme.secondary)
                Spacer(Modifier.width(8.dp))
                Text(stringResource(R.string.broadband_tab_add), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
            }

            /* Name */
            OutlinedTextField(value = state.addName, onValueChange = onUsernameChange, singleLine = true, modifier = Modifier.fillMaxWidth(), label = { Text("اسم المستخدم") }, shape = RoundedCornerShape(10.dp))
            /* Password */
            OutlinedTextField(value = state.addPassword, onValueChange = onPasswordChange, singleLine = true, modifier = Modifier.fillMaxWidth(), label = { Text("كلمة المرور") }, shape = RoundedCornerShape(10.dp))
            /* Service / Profile — شرائح */
            SelectableTextField(state.addService, onServiceChange, stringResource(R.string.label_service), protocols, true)
            // The profile choices come from state.pppProfiles, so this field offers only the PPP
            // profiles the view model has loaded so far. The service field above takes its choices
            // from protocols instead.
            SelectableTextField(state.addProfile, onProfileChange, stringResource(R.string.label_profile_optional), state.pppProfiles, false)
            /* Local Address */
            OutlinedTextField(value = state.addLocalAddress, onValueChange = onLocalChange, singleLine = true, modifier = Modifier.fillMaxWidth(), label = { Text("IP محلي (اختياري)") }, shape = RoundedCornerShape(10.dp))
            /* Remote Address */
            OutlinedTextField(value = state.addRemoteAddress, onValueChange = onRemoteChange, singleLine = true, modifier = Modifier.fillMaxWidth(), label = { Text("IP بعيد (اختياري)") }, shape = RoundedCornerShape(10.dp))

            // This 4dp spacer comes on top of the column's 10dp spacing, so the button sits 14dp
            // below the remote address field.
            Spacer(Modifier.height(4.dp))
            /* Add button */
            Button(onClick = onAdd, enabled = !state.isAdding, modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(10.dp), colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.secondary)) {
                // While an add is running, the button is disabled and a 20dp spinner plus an 8dp
                // gap sit before the plus icon. That makes the content 28dp wider than when idle.
                if (state.isAdding) {
                    CircularProgressIndicator(Modifier.size(20.dp), color = MaterialTheme.colorScheme.onSecondary, strokeWidth = 2.dp)
                    Spacer(Modifier.width(8.dp))
                }
                // The 18dp plus icon and the label are always shown, with a 4dp gap between them.
                Icon(AppIcons.Plus, null, Modifier.size(18.dp))
                Spacer(Modifier.width(4.dp))
                Text(stringResource(R.string.action_add))
            }
        }
    }
}
