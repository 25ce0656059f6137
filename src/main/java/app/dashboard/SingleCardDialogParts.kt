/*
 * Holds the building blocks of the single card dialog and of its hotspot result. One part is the
 * option picker: DropdownArrowButton opens the menu and OptionMenuItems lists the options, reports
 * the one picked and closes the menu, through the same MutableState. The password section and the
 * generate label read DashboardUiState and send changes back through callbacks, never writing the
 * state themselves. For the generated hotspot card, the details and image are column contents, and
 * a copy action copies the account's details to the clipboard and posts a confirmation. The
 * untyped three-argument invoke of each column content hands the call, with the object, to
 * ComposableBridge.
 */
package app.dashboard

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/** Customer field label and icon of the single card dialog. */
object SingleCardDialogLabels {
    /**
     * JvmField makes these plain fields, so every read returns the same lambda instance.
     */
    @JvmField val customerLabel: @Composable () -> Unit = { Text(stringResource(R.string.card_customer)) }
    @JvmField val customerLeadingIcon: @Composable () -> Unit = { Icon(AppIcons.person(), contentDescription = null) }
}

/** Trailing arrow of a read-only field: opens the field's menu. */
@Composable
internal fun DropdownArrowButton(expanded: MutableState<Boolean>) {
    // Only opens the menu; OptionMenuItems closes it after a pick.
    IconButton(onClick = { expanded.value = true }) {
        Icon(AppIcons.keyboardArrowDown(), null)
    }
}

/** The options as menu items; picking one reports it and closes the menu. */
@Composable
internal fun ColumnScope.OptionMenuItems(options: List<*>, onSelect: (String) -> Unit, expanded: MutableState<Boolean>) {
    // Options are shown and reported by toString, so any type works, but two options with the same
    // text cannot be told apart by onSelect.
    options.forEach { option ->
        val name = option.toString()
        DropdownMenuItem(
            text = { Text(name) },
            onClick = {
                onSelect(name)
                expanded.value = false
            }
        )
    }
}

/** The optional password of the single card: the switch-like checkbox, and the field while it is on. */
@Composable
internal fun ColumnScope.SinglePasswordOptions(
    formState: DashboardUiState,
    onEnabledChange: (Boolean) -> Unit,
    onPasswordChange: (String) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth().padding(14.dp)) {
        Text(
            stringResource(R.string.card_password_option),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelLarge
        )
        // The whole row toggles the option, not just the checkbox. The row sends the negated
        // current value, the checkbox its own new value. Both are disabled while
        // isSingleCardWorking, so the option cannot change during generation.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = !formState.isSingleCardWorking) { onEnabledChange(!formState.singlePasswordEnabled) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Checkbox(
                checked = formState.singlePasswordEnabled,
                onCheckedChange = onEnabledChange,
                enabled = !formState.isSingleCardWorking
            )
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(R.string.dashboard_optional_password_title),
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.SemiBold
                )
                Text(
                    text = stringResource(R.string.dashboard_optional_password_desc),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
        // The field shows only while the option is on; turning the option off hides it but does
        // not clear singlePassword.
        if (formState.singlePasswordEnabled) {
            Spacer(Modifier.height(6.dp))
            // PasswordVisualTransformation masks what is shown; the value passed to
            // onPasswordChange is the plain text.
            OutlinedTextField(
                value = formState.singlePassword,
                onValueChange = onPasswordChange,
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.login_password)) },
                leadingIcon = { Icon(AppIcons.passwordIcon(), contentDescription = null) },
                visualTransformation = PasswordVisualTransformation(),
                singleLine = true,
                shape = RoundedCornerShape(12.dp)
            )
        }
    }
}

/** Label of the single card's generate button: a spinner and the working text while it runs. */
@Composable
internal fun RowScope.SingleCardGenerateLabel(formState: DashboardUiState) {
    // The spinner uses onPrimary so it shows against the button's primary background; its 6 dp
    // spacer is added only with it.
    if (formState.isSingleCardWorking) {
        CircularProgressIndicator(
            modifier = Modifier.size(16.dp),
            strokeWidth = 2.dp,
            color = MaterialTheme.colorScheme.onPrimary
        )
        Spacer(Modifier.width(6.dp))
    }
    // The label switches to the working text in the same composition as the spinner, so both
    // appear and disappear together.
    Text(
        text = if (formState.isSingleCardWorking) {
            stringResource(R.string.dashboard_generate_working)
        } else {
            stringResource(R.string.dashboard_generate)
        }
    )
}

/** The hotspot card's account details: username, profile and, when set, the password. */
internal class HotspotAccountDetails(
    private val password: String,
    private val form: DashboardUiState,
    private val username: String
) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Read again on every composition, so the profile row follows the form it was given.
        val profile = form.hotspotSelectedProfileName
        Column(modifier = Modifier.padding(12.dp), verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(6.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp)) {
                Icon(imageVector = AppIcons.usernameIcon(), contentDescription = null, modifier = Modifier.size(16.dp))
                Text(text = stringResource(R.string.usermanager_card_username_value, username), fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodyMedium)
            }
            // A blank or whitespace-only profile hides its row entirely.
            if (!profile.isBlank()) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp)) {
                    Icon(imageVector = AppIcons.profileIcon(), contentDescription = null, modifier = Modifier.size(16.dp))
                    Text(text = stringResource(R.string.card_confirm_profile_value, profile), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                }
            }
            // As with the profile, a blank password hides its row rather than showing an empty
            // value.
            if (!password.isBlank()) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp)) {
                    Icon(imageVector = AppIcons.passwordIcon(), contentDescription = null, modifier = Modifier.size(16.dp))
                    Text(text = stringResource(R.string.dashboard_password_value, password), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}

/** The hotspot card's image. */
internal class HotspotCardImage(private val image: android.graphics.Bitmap) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: ColumnScope) {
        // A new AddSingleCardImageContent wraps the image on each composition and draws into the
        // given column scope.
        with(AddSingleCardImageContent(image)) { scope.Content() }
    }
}

/** Copies the hotspot card's username, password (when set) and profile (when set) to the clipboard. */
internal class CopyHotspotCredentialsAction(
    private val context: android.content.Context,
    private val notifications: app.ui.common.NotificationQueue,
    private val username: String,
    private val password: String,
    private val state: DashboardUiState
) : () -> Unit {
    override fun invoke() {
        val clipboard = context.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        // One line per detail: the username always, then the password and the profile only when
        // they are not blank.
        val text = buildString {
            append(context.getString(R.string.usermanager_card_username_value, username))
            if (!password.isBlank()) {
                append("\n" + context.getString(R.string.dashboard_password_copy_value, password))
            }
            if (!state.hotspotSelectedProfileName.isBlank()) {
                // The profile is read from the state given when the action was built.
                append("\n" + context.getString(R.string.dashboard_59, state.hotspotSelectedProfileName))
            }
        }
        // "card" is only the clip's label; the clipboard content is the plain text built above.
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("card", text))
        // The confirmation is posted only after setPrimaryClip returns, so it does not show if
        // that call throws.
        notifications.post(context.getString(R.string.toast_data_copied))
    }
}
