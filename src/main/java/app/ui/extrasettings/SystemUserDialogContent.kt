/*
 * Renders the form fields for creating or editing a SystemUser: name, group dropdown, new password
 * and comment. Every value lives in a MutableState passed in by the caller, and each field writes
 * its edits straight back into that state for the caller to read. The only use of user is the null
 * check: the name field is enabled only when user is null, so an existing user's name cannot be
 * edited here. The group dropdown's rendering is delegated to DropdownMenuContent. The box's
 * onExpandedChange and the menu's toggle both flip the same expanded state. The password field is
 * masked with PasswordVisualTransformation until the trailing icon flips showPassword.
 */
package app.ui.extrasettings

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.network2.SystemUser

/**
 * Picking a group calls onSelected and then onToggleExpand, so one tap both sets group.value and
 * closes the menu. Because expanded is always flipped rather than set to a fixed value, each open
 * or close depends on the state's current value.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SystemUserDialogContent( user: SystemUser?, name: MutableState<String>, expanded: MutableState<Boolean>, group: MutableState<String>, groupOptions: List<String>, password: MutableState<String>, showPassword: MutableState<Boolean>, comment: MutableState<String>, )
{
    // Spaces the four fields 8 dp apart. The group box sets no width itself; its anchor field gets
    // fillMaxWidth inside DropdownMenuContent.
    Column( verticalArrangement = Arrangement.spacedBy(8.dp) ) {
        // ── Name ──────────────────────────────────────────────────────────────
        OutlinedTextField( value = name.value, onValueChange = {name.value = it}, modifier = Modifier.fillMaxWidth(), enabled = user == null, // disabled when editing an existing user
            label = { Text( "Name" ) }, singleLine = true, )
        // ── Group ─────────────────────────────────────────────────────────────
        ExposedDropdownMenuBox( expanded = expanded.value, onExpandedChange = { expanded.value = !expanded.value }, ) { DropdownMenuContent( selected = group.value, expanded = expanded.value, options = groupOptions, onSelected = { group.value = it }, onToggleExpand = { expanded.value = !expanded.value }, ) }
        // ── Password ──────────────────────────────────────────────────────────
        OutlinedTextField( value = password.value, onValueChange = {password.value = it}, modifier = Modifier.fillMaxWidth(), label = { Text( "New Password" ) }, visualTransformation = if (showPassword.value) VisualTransformation.None else PasswordVisualTransformation(), trailingIcon = { IconButton(onClick = { showPassword.value = !showPassword.value }) { Icon( imageVector = if (showPassword.value) Icons.Filled.VisibilityOff else Icons.Filled.Visibility, contentDescription = if (showPassword.value) "Hide password" else "Show password", tint = MaterialTheme.colorScheme.onSurfaceVariant ) } }, singleLine = true )
        // ── Comment ───────────────────────────────────────────────────────────
        OutlinedTextField( value = comment.value, onValueChange = {comment.value = it}, modifier = Modifier.fillMaxWidth(), label = { Text( "Comment" ) }, singleLine = true )
    }
}
