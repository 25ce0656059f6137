/*
 * Copies a card's credentials to the clipboard as one plain-text block, then posts a confirmation
 * through the notification queue. It implements () -> Unit, so an instance can be handed straight
 * to a click handler. The state, username and kind are fixed when it is built, so it copies the
 * values as they were then. A kind of 0 reads the plain fields of state; any other kind reads the
 * v7 fields and also adds the group name.
 */
package app.dashboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import com.galnemex.mikrotik.R

import app.ui.common.NotificationQueue

class CopyCredentialsAction(
    private val kind: Int,
    private val context: Context,
    private val snackbarHost: NotificationQueue,
    private val username: String,
    private val state: DashboardUiState
) : () -> Unit {
    override fun invoke() {
        // Only 0 is matched exactly; every other value, such as 1 or -1, falls through to the v7
        // branch.
        when (kind) {
            0 -> {
                val cb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val text = buildString {
                    append(context.getString(R.string.usermanager_card_username_value, username))
                    // The password is added only when single-password mode is on and the password
                    // is not blank. The username line is always written, even when username is
                    // empty.
                    if (state.singlePasswordEnabled && !state.singlePassword.isBlank()) {
                        append(context.getString(R.string.dashboard_password_copy_value, state.singlePassword))
                    }
                    if (!state.selectedProfileName.isBlank()) {
                        append(context.getString(R.string.dashboard_59, state.selectedProfileName))
                    }
                }
                // "card" is only the clip's label; the copied text is the built string.
                cb.setPrimaryClip(ClipData.newPlainText("card", text))
                snackbarHost.post(context.getString(R.string.toast_data_copied))
            }
            else -> {
                val cb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val text = buildString {
                    append(context.getString(R.string.usermanager_card_username_value, username))
                    if (state.v7SinglePasswordEnabled && !state.v7SinglePassword.isBlank()) {
                        append(context.getString(R.string.dashboard_password_copy_value, state.v7SinglePassword))
                    }
                    if (!state.v7SelectedProfileName.isBlank()) {
                        append(context.getString(R.string.dashboard_59, state.v7SelectedProfileName))
                    }
                    // The group line exists only in the v7 branch, so a kind-0 copy never includes
                    // a group.
                    if (!state.v7SelectedGroupName.isBlank()) {
                        append(context.getString(R.string.dashboard_63, state.v7SelectedGroupName))
                    }
                }
                cb.setPrimaryClip(ClipData.newPlainText("card", text))
                snackbarHost.post(context.getString(R.string.toast_data_copied))
            }
        }
    }
}
