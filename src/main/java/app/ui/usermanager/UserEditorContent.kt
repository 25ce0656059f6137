/*
 * Composable form for creating or editing a user record, laid out as one vertically scrolling
 * column. State is hoisted: form is never changed in place. Every field, the dropdown and the
 * checkbox send form.copy with one property replaced to onChange, and the caller must feed the
 * result back as form. The caller also owns menuExpanded. The profile field's arrow opens it, and
 * dismissing the menu or choosing an entry closes it. Saving, deleting and the loading state go to
 * dialogButtons.
 */
package app.ui.usermanager

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

@Composable
fun UserEditorContent(
    title: String,
    form: UserForm,
    onChange: (UserForm) -> Unit,
    isEditing: Boolean,
    isLoading: Boolean,
    onSave: () -> Unit,
    onDelete: () -> Unit,
    customers: List<String>,
    menuExpanded: MutableState<Boolean>
) {
    // The remembered scroll state keeps the scroll position across recompositions while the form
    // updates.
    val scroll = rememberScrollState()
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(scroll),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        dialogHeader(title, AppIcons.person(), listOf(MaterialTheme.colorScheme.tertiary, MaterialTheme.colorScheme.tertiaryContainer))

        // The username can be changed only while creating. The error flag shows only then, for a
        // blank name. A new user typed as "  " is blank, so the error shows.
        StyledField(form.username, { onChange(form.copy(username = it)) }, stringResource(R.string.label_username), AppIcons.person(), enabled = !isEditing, isError = !isEditing && form.username.isBlank())
        // The password field has no error check, matching its optional label.
        StyledField(form.password, { onChange(form.copy(password = it)) }, stringResource(R.string.label_password_optional), AppIcons.passwordIcon())
        StyledField(form.customer, { onChange(form.copy(customer = it)) }, stringResource(R.string.label_customer), AppIcons.customer())

        // The Box holds the text field and the menu together, so the DropdownMenu anchors to this
        // box at its top start.
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            OutlinedTextField(
                value = form.profile,
                onValueChange = { onChange(form.copy(profile = it)) },
                label = { Text(stringResource(R.string.label_profile)) },
                leadingIcon = { Icon(AppIcons.settings(), null, Modifier.size(18.dp), tint = MaterialTheme.colorScheme.primary.copy(.7f)) },
                trailingIcon = { IconButton(onClick = { menuExpanded.value = true }) { Icon(AppIcons.keyboardArrowDown(), null, Modifier, tint = MaterialTheme.colorScheme.primary) } },
                singleLine = true,
                shape = RoundedCornerShape(14.dp),
                modifier = Modifier.fillMaxWidth()
            )
            DropdownMenu(expanded = menuExpanded.value, onDismissRequest = { menuExpanded.value = false }) {
                // The menu lists the customers parameter, and an empty list opens an empty menu.
                // Choosing an entry writes that name into profile.
                customers.forEach { name ->
                    DropdownMenuItem(text = { Text(name) }, onClick = { onChange(form.copy(profile = name)); menuExpanded.value = false })
                }
            }
        }

        StyledField(form.sharedUsers, { onChange(form.copy(sharedUsers = it)) }, stringResource(R.string.label_shared_users), AppIcons.sharedUsersIcon())
        StyledField(form.email, { onChange(form.copy(email = it)) }, "Email", AppIcons.email())
        StyledField(form.phone, { onChange(form.copy(phone = it)) }, "Phone", AppIcons.contact())
        StyledField(form.location, { onChange(form.copy(location = it)) }, "Location", AppIcons.router())
        StyledField(form.ipAddress, { onChange(form.copy(ipAddress = it)) }, "IP Address", AppIcons.ipIcon())
        StyledField(form.comment, { onChange(form.copy(comment = it)) }, stringResource(R.string.um_comment), AppIcons.comment())

        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            Checkbox(checked = form.disabled, onCheckedChange = { onChange(form.copy(disabled = it)) })
            Text(stringResource(R.string.um_disabled_checkbox), style = MaterialTheme.typography.bodySmall)
        }

        // The last argument is the reverse of the username error flag above. For a new user named
        // "" it is false, and while editing it is always true.
        dialogButtons(isLoading, isEditing, onSave, onDelete, MaterialTheme.colorScheme.tertiary, isEditing || !form.username.isBlank())
    }
}
