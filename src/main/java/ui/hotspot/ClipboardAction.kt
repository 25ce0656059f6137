/*
 * Bundles three click handlers into one no-argument function object, and an integer type set at
 * construction picks which one runs. The five-argument constructor serves the clipboard cases. It
 * stores a Context, the record to copy, a notification queue and a state holder, and invoke()
 * formats the record as newline-ended label lines, copies it under a clip label and then enqueues
 * a copied notification. The four-argument constructor fixes type to 1 and stores two mutable
 * states, which invoke() writes to mark a VLAN as selected and load its locally stored comment.
 * invoke() casts each untyped field back, so each must hold the type its branch expects.
 */
package ui.hotspot

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.network2.ActiveSession
import app.network2.PppSecret
import app.network2.VlanInterface
import app.ui.common.AppNotification
import app.ui.common.NotificationQueue
import ui.accesspoints.ClipboardUtils
import ui.broadband.UiState
import vlan.ui.VlanUiState
import com.galnemex.mikrotik.R

internal class ClipboardAction : () -> Unit {
    /**
     * 0 selects the active-client copy, 1 the VLAN selection, and every other value the PPP
     * credential copy; the second constructor always sets 1.
     */
    private val type: Int
    /**
     * The four Any? fields change meaning by branch: source is the Context or the VLAN, item the
     * copied record or the selection state, output the notification queue or the comment state,
     * and state the UI state read for the toast type or for comments.
     */
    private val source: Any?
    private val item: Any?
    private val output: Any?
    private val state: Any?

    constructor(
        context: Context,
        item: Any?,
        notifications: NotificationQueue,
        state: Any?,
        type: Int
    ) {
        // type 0 expects item as ActiveSession and state as State<ClientListUiState>; any other
        // non-1 value expects item as PppSecret and state as UiState.
        this.type = type
        source = context
        this.item = item
        output = notifications
        this.state = state
    }

    constructor(
        vlan: VlanInterface,
        selected: MutableState<VlanInterface?>,
        uiState: State<VlanUiState>,
        comment: MutableState<String>
    ) {
        type = 1
        source = vlan
        // Each value goes into the field its type-1 branch casts it back from; storing them in
        // other fields would make the casts in invoke() throw ClassCastException.
        item = selected
        state = uiState
        output = comment
    }

    override fun invoke() {
        // 0: copy an active client, 1: pick a VLAN and load its comment, otherwise: copy PPP credentials
        when (type) {
            0 -> {
                val context = source as Context
                val session = item as ActiveSession
                ClipboardUtils.copyToClipboard(
                    context,
                    "Hotspot active client",
                    buildString {
                        // A null field becomes an empty value rather than the text "null", so
                        // every label line is always written; a session with only a user set still
                        // yields eight lines, such as "IP: " with nothing after it.
                        append("User: ").append(session.user ?: "").append('\n')
                        append("IP: ").append(session.address ?: "").append('\n')
                        append("MAC: ").append(session.macAddress ?: "").append('\n')
                        append("Server: ").append(session.server ?: "").append('\n')
                        append("Login by: ").append(session.loginBy ?: "").append('\n')
                        append("Uptime: ").append(session.uptime ?: "").append('\n')
                        append("Download: ").append(formatBytes(session.bytesIn)).append('\n')
                        append(
                            "Upload: " + formatBytes(session.bytesOut)
                        )
                        // Ends the Upload line with a newline as well, so the copied text ends in
                        // a line break like every other line.
                        append('\n')
                    }
                )
                (output as NotificationQueue).enqueue(
                    AppNotification(
                        context.getString(R.string.copied_toast),
                        (state as State<ClientListUiState>).value.toastType
                    )
                )
            }

            1 -> {
                val selected = item as MutableState<VlanInterface?>
                val vlan = source as VlanInterface
                // The selection is set before the comment is loaded, so both refer to the same
                // VLAN; a VLAN with no entry in localComments clears the comment to an empty
                // string instead of keeping the previous VLAN's text.
                selected.value = vlan
                val commentState = output as MutableState<String>
                val comment = (state as State<VlanUiState>).value.localComments[
                vlan.name
                ]
                commentState.value = comment ?: ""
            }

            else -> {
                val context = source as Context

                val secret = item as PppSecret

                val raw = secret.raw

                // The password is read from the raw attribute map under the key "password", not
                // from a typed field; when the key is missing, the line becomes "Password: " with
                // nothing after it.
                val storedPassword = raw["password"]

                val password = storedPassword ?: ""

                val content = buildString {

                    append("Username: ").append(secret.name ?: "").append('\n')

                    append("Password: ").append(password).append('\n')

                    append("Service: ").append(secret.service ?: "").append('\n')

                    val profile = secret.profile
                    // The Profile and Remote address lines are optional, and null, empty or
                    // whitespace-only values leave them out, while Username, Password and Service
                    // are always written; a secret with profile "default" and a blank remote
                    // address yields four lines.
                    if (
                        !profile.isNullOrBlank()
                    ) {

                        append("Profile: ").append(profile).append('\n')
                    }

                    val remote = secret.remoteAddress

                    if (
                        !remote.isNullOrBlank()
                    ) {

                        append("Remote address: ").append(remote).append('\n')
                    }
                }

                // The text is copied first and the notification follows; here state is the UiState
                // itself, not a State wrapper as in branch 0, and its toastType is read at click
                // time.
                ClipboardUtils.copyToClipboard(
                    context,
                    "Broadband PPP credentials",
                    content
                )

                (output as NotificationQueue).enqueue(
                    AppNotification(
                        context.getString(
                            R.string.copied_toast
                        ),

                        (state as UiState).toastType
                    )
                )
            }
        }
    }
}
