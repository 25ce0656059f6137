/*
 * Renders the body of a router edit dialog as a scrollable column holding a header, four text
 * fields, a disabled checkbox and the action buttons. The caller owns the form. Each control
 * builds a copy of form with one property changed and passes it to onChange, so nothing here keeps
 * its own state.
 */
package app.ui.usermanager

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

@Composable
fun RouterEditorContent(title: String, form: RouterForm, onChange: (RouterForm) -> Unit, isNew: Boolean, isEditable: Boolean, onDismiss: () -> Unit, onSave: () -> Unit) {
    // verticalScroll lets the column scroll when its rows are taller than the space it is given,
    // and spacedBy(10.dp) puts a gap between every child.
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        dialogHeader(title, AppIcons.routerIcon(), listOf(MaterialTheme.colorScheme.primary, MaterialTheme.colorScheme.primaryContainer))
        StyledField(form.name, { onChange(form.copy(name = it)) }, stringResource(R.string.label_name), AppIcons.nameIcon())
        StyledField(form.ipAddress, { onChange(form.copy(ipAddress = it)) }, stringResource(R.string.label_ip_short), AppIcons.ipIcon())
        StyledField(form.sharedSecret, { onChange(form.copy(sharedSecret = it)) }, stringResource(R.string.label_shared_secret), AppIcons.secretIcon())
        StyledField(form.coaPort, { onChange(form.copy(coaPort = it)) }, stringResource(R.string.label_coa_port), AppIcons.coaPortIcon())
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            Checkbox(checked = form.disabled, onCheckedChange = { onChange(form.copy(disabled = it)) })
            Text(stringResource(R.string.um_disabled_checkbox), style = MaterialTheme.typography.bodySmall)
        }
        // isNew and isEditable are passed to dialogButtons along with the dismiss and save
        // actions, which this function never calls itself.
        dialogButtons(isNew, isEditable, onDismiss, onSave, MaterialTheme.colorScheme.primary)
    }
}
