/*
 * Builds the body of the new-connection login card: device label, a usage-type picker, address
 * fields, username and password, TLS and remember-login toggles, an optional error card and the
 * login button. Every control reads its value from the LoginUiState snapshot `s` and reports edits
 * to RouterLoginViewModel, so data flows one way: input goes to the view model, and the state it
 * publishes recomposes this content. The only state created here is the dropdown's expanded flag,
 * and password visibility is passed in by the caller. While `s.isLoading` is true, the text
 * fields, toggles and button shown here are disabled.
 */
package app.login

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.ui.common.SharedUiComponents.rememberDebouncedClick
import app.icons.AppIcons

/**
 * Declared on ColumnScope, so it can only be called from inside a Column's content.
 * `passwordVisible` belongs to the caller, so this function only reads and passes it on and does
 * not own it.
 */
@Composable
internal fun ColumnScope.DirectConnectionCardContent(
    s: LoginUiState,
    vm: RouterLoginViewModel,
    passwordVisible: MutableState<Boolean>
) {
    // Inner column that gives the card its 16dp padding and puts 10dp between each field, row and
    // button.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.login_hub_new_connection_title),
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.Bold
        )

        // نام لقبی دستگاه
        OutlinedTextField(
            value = s.routerLabel,
            onValueChange = vm::onRouterLabelChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = !s.isLoading,
            label = LoginFieldSlots.routerLabelLabel,
            leadingIcon = LoginFieldSlots.routerLabelIcon,
            supportingText = if (s.routerLabelError) LoginFieldSlots.routerLabelErrorText else null,
            isError = s.routerLabelError,
            singleLine = true,
            shape = RoundedCornerShape(12.dp)
        )

        // نوع دستگاه
        val menuExpanded = remember { mutableStateOf(false) }
        // The Box is the DropdownMenu's parent, so the menu is positioned against the read-only
        // field instead of elsewhere in the column.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // A selected usage type is shown through its labelRes string, and null becomes an
            // empty string so the placeholder appears. With readOnly and an empty onValueChange,
            // typing cannot change this field; only the menu can.
            OutlinedTextField(
                value = s.usageType?.let { stringResource(it.labelRes) } ?: "",
                onValueChange = {},
                modifier = Modifier.fillMaxWidth(),
                enabled = !s.isLoading,
                readOnly = true,
                label = LoginFieldSlots.usageTypeLabel,
                placeholder = LoginFieldSlots.usageTypePlaceholder,
                leadingIcon = LoginFieldSlots.usageTypeIcon,
                trailingIcon = { UsageTypeTrailingIcon(menuExpanded) },
                supportingText = if (s.usageTypeError) LoginFieldSlots.usageTypeErrorText else null,
                isError = s.usageTypeError,
                singleLine = true,
                shape = RoundedCornerShape(12.dp)
            )
            // Bound to the local flag, and a dismiss such as a tap outside sets it back to false.
            DropdownMenu(
                expanded = menuExpanded.value,
                onDismissRequest = { menuExpanded.value = false }
            ) {
                // Receives the view model and the same flag, so the items can report a choice and
                // change whether the menu stays open.
                UsageTypeMenuItems(vm, menuExpanded)
            }
        }

        // فیلدهای این ردیف همیشه چپ‌به‌راست
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The override applies only inside this block, so these fields do not mirror in a
            // right-to-left locale while the rest of the card still follows the app's direction.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                // Receives the whole state and view model, so the address inputs follow the same
                // state-in, events-out pattern.
                AddressFields(s, vm)
            }
        }

        // Both credential fields use the single `credentialError` flag, so one failed login marks
        // both, and neither shows supporting text.
        OutlinedTextField(
            value = s.username,
            onValueChange = vm::onUsernameChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = !s.isLoading,
            label = LoginFieldSlots.usernameLabel,
            leadingIcon = LoginFieldSlots.usernameIcon,
            isError = s.credentialError,
            singleLine = true,
            shape = RoundedCornerShape(12.dp)
        )

        // The visual transformation only masks what is drawn, while `s.password` still holds the
        // plain text. For example, "abc" is shown as three dots until the toggle sets
        // `passwordVisible` to true.
        OutlinedTextField(
            value = s.password,
            onValueChange = vm::onPasswordChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = !s.isLoading,
            label = LoginFieldSlots.passwordLabel,
            leadingIcon = LoginFieldSlots.passwordIcon,
            trailingIcon = { PasswordVisibilityToggle(passwordVisible, s) },
            isError = s.credentialError,
            visualTransformation = if (passwordVisible.value) VisualTransformation.None
            else PasswordVisualTransformation(),
            singleLine = true,
            shape = RoundedCornerShape(12.dp)
        )

        // SpaceBetween puts the TLS chip at the start and the remember-login control at the end.
        // Both click handlers pass `s` as it was at this composition to the view model.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // انتخاب TLS
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(
                        if (s.useTls) MaterialTheme.colorScheme.primaryContainer
                        else MaterialTheme.colorScheme.surfaceVariant
                    )
                    .clickable(enabled = !s.isLoading) { vm.onTlsToggle(s) }
                    .padding(horizontal = 10.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon, the text and the chip background all switch on `useTls`, so the chip
                // looks selected as a whole. The icon's content description is null because the
                // text next to it labels the chip.
                Icon(
                    imageVector = AppIcons.tlsIcon(),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = if (s.useTls) MaterialTheme.colorScheme.primary
                    else MaterialTheme.colorScheme.onSurfaceVariant
                )
                // Bold weight and the primary color appear only when TLS is on, as a second cue
                // next to the background color.
                Text(
                    text = stringResource(R.string.login_tls_chip),
                    style = MaterialTheme.typography.labelMedium,
                    color = if (s.useTls) MaterialTheme.colorScheme.primary
                    else MaterialTheme.colorScheme.onSurfaceVariant,
                    fontWeight = if (s.useTls) FontWeight.Bold else FontWeight.Normal
                )
            }
            // The whole row can be tapped: a tap on the row calls onRememberLoginToggle with the
            // snapshot, while a tap on the checkbox itself calls onRememberLoginChange with the
            // new value.
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .clickable(enabled = !s.isLoading) { vm.onRememberLoginToggle(s) }
                    .padding(horizontal = 8.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // `checked` shows `s.rememberLogin`, so the box only changes after the view model
                // publishes new state.
                Checkbox(
                    checked = s.rememberLogin,
                    onCheckedChange = { checked -> vm.onRememberLoginChange(checked) },
                    enabled = !s.isLoading
                )
                Text(
                    text = stringResource(R.string.login_remember),
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }

        // کارت خطا
        val errorMsg = s.errorMessage
        // Copying into the local `errorMsg` lets the compiler smart-cast it to a non-null String.
        // A null, empty or whitespace-only message such as "  " hides the card.
        if (!errorMsg.isNullOrBlank()) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.errorContainer
                )
            ) {
                // This line is reached only with a non-blank message.
                ErrorCardText(errorMsg)
            }
        }

        // The click goes through rememberDebouncedClick before it calls onLoginClicked, and the
        // button is disabled while a login is in progress.
        Button(
            onClick = rememberDebouncedClick { vm.onLoginClicked() },
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            enabled = !s.isLoading,
            shape = RoundedCornerShape(12.dp)
        ) {
            // Receives the full state, so the label can depend on fields such as `isLoading`.
            DirectConnectionButtonContent(s)
        }
    }
}
