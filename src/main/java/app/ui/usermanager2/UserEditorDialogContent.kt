/*
 * Lays out a scrollable form for creating or editing a user: a header, name, password, a group
 * field with an optional pick list, shared users, comment and a disabled checkbox, then the dialog
 * buttons. It keeps no form state of its own. Every edit copies user with one field changed and
 * hands the copy to onFieldChange, so a change appears only once the caller passes the new user
 * back. The dropdown's open flag lives in the caller-owned menuExpanded, and isExisting changes
 * the name checks and the button mode.
 */
package app.ui.usermanager2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable

class UserEditorDialogContent(
    val title: String,
    val user: UserForm,
    val onFieldChange: (UserForm) -> Unit,
    val isExisting: Boolean,
    val isLocked: Boolean,
    val onSave: () -> Unit,
    val onCancel: () -> Unit,
    val groups: List<String>,
    val menuExpanded: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // Starts at offset 0 and is remembered across recompositions, so the scroll position
        // survives each field edit.
        val scrollState = rememberScrollState(0)
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(scrollState),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Companion.Start
        ) {
            val titleIcon = AppIcons.userIcon()
            val colors = arrayOf(
                MaterialTheme.colorScheme.tertiary,
                MaterialTheme.colorScheme.tertiaryContainer
            )
            // The spread copies the two theme colours, tertiary then tertiaryContainer, into the
            // list the header receives.
            val headerColors = listOf(*colors)
            dialogHeader(title, titleIcon, headerColors)
            val name = user.name
            // Each handler copies the user this instance was built with. For example, typing "a"
            // into an empty name sends user.copy(name = "a") with every other field unchanged.
            val onNameChange = { it: String -> onFieldChange(user.copy(name = it)) }
            val usernameLabel = stringResource(R.string.label_username)
            val usernameIcon = AppIcons.userIcon()
            val existingUser = isExisting
            // A new user with a blank name is flagged as an error
            val nameError = !isExisting && name.isBlank()
            // The name field receives !isExisting and the error flag. For an existing user both
            // are false, so a blank stored name is never flagged.
            styledField(name, onNameChange, usernameLabel, usernameIcon, !existingUser, nameError)
            val password = user.password
            val onPasswordChange = { it: String -> onFieldChange(user.copy(password = it)) }
            styledField(password, onPasswordChange, stringResource(R.string.label_password_optional), AppIcons.passwordIcon())
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Companion.TopStart
            ) {
                val group = user.group
                val shape = RoundedCornerShape(14.dp)
                val onGroupChange = { it: String -> onFieldChange(user.copy(group = it)) }
                // readOnly is false, so any group name can be typed even if it is not in groups.
                // The arrow appears only when groups is non-empty and toggles menuExpanded.
                OutlinedTextField(
                    value = group,
                    onValueChange = onGroupChange,
                    modifier = Modifier.fillMaxWidth(),
                    readOnly = false,
                    label = { Text(stringResource(R.string.um_group_name)) },
                    leadingIcon = { Icon(AppIcons.groupIcon(), null, modifier = Modifier.size(20.dp)) },
                    trailingIcon = { if (groups.isNotEmpty()) IconButton(onClick = { menuExpanded.value = !menuExpanded.value }) { Icon(AppIcons.keyboardArrowDown(), null) } },
                    isError = false,
                    singleLine = true,
                    shape = shape
                )
                // The menu sits in the same box as the field, so it anchors there. Dismissing it
                // only closes it and leaves group unchanged.
                DropdownMenu(
                    expanded = menuExpanded.value,
                    onDismissRequest = { menuExpanded.value = false }
                ) {
                    // This lambda's group shadows the outer field value. Choosing an entry closes
                    // the menu first, then sends the copy holding that entry.
                    groups.forEach { group ->
                        DropdownMenuItem(text = { Text(group) }, onClick = { menuExpanded.value = false; onFieldChange(user.copy(group = group)) })
                    }
                }
            }
            val sharedUsers = user.sharedUsers
            val onSharedChange = { it: String -> onFieldChange(user.copy(sharedUsers = it)) }
            styledField(sharedUsers, onSharedChange, stringResource(R.string.label_shared_users), AppIcons.sharedUsersIcon())
            val comment = user.comment
            val onCommentChange = { it: String -> onFieldChange(user.copy(comment = it)) }
            styledField(comment, onCommentChange, stringResource(R.string.um_comment), AppIcons.commentIcon())
            Row(verticalAlignment = Alignment.Companion.CenterVertically) {
                val disabled = user.disabled
                val onDisabledChange = { it: Boolean -> onFieldChange(user.copy(disabled = it)) }
                // The checked state comes straight from user.disabled, so it flips only after the
                // caller passes the new user back.
                Checkbox(checked = disabled, onCheckedChange = onDisabledChange)
                Text(
                    text = stringResource(R.string.um_disabled_checkbox),
                    style = MaterialTheme.typography.bodySmall
                )
            }
            val tertiary = MaterialTheme.colorScheme.tertiary
            val editMode = isExisting
            val hasName = !name.isBlank()
            // The last flag is true when editing or when the name has non-blank text. A new user
            // named "  " gives false; an existing user with a blank name gives true.
            dialogButtons(isLocked, editMode, onSave, onCancel, tertiary, hasName or editMode)
        }
    }
}
