/*
 * Copies the current list to the clipboard as CSV when invoked, then queues a "copied"
 * notification and closes the menu. As a () -> Unit, an instance can be passed wherever a click
 * callback is expected. mode picks the CSV converter and the state type used to cast
 * stateHolder.value: VlanUiState, the bridge UiState or the broadband UiState. If mode does not
 * match the screen's real state type, the cast throws ClassCastException.
 */
package vlan.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.galnemex.mikrotik.R

import app.ui.bridge.UiState as BridgeUiState
import ui.broadband.UiState as BroadbandUiState
import app.ui.bridge.toCsv
import ui.broadband.toCsv
import ui.accesspoints.ClipboardUtils.Companion.copyToClipboard
import app.ui.common.AppNotification
import app.ui.common.NotificationQueue

/**
 * entries is untyped, so the caller must supply items that the chosen mode's toCsv accepts.
 */
class ClipboardCopyAction(
    private val mode: Int,
    private val context: Context,
    private val menuVisible: MutableState<Boolean>,
    private val stateHolder: State<Any>,
    private val entries: List<Any>,
    private val eventSink: NotificationQueue,
) : () -> Unit {
    override fun invoke() {
        // 0: VLAN list, 1: bridge hosts, anything else: broadband PPP
        when (mode) {
            0 -> {
                // The fully qualified call selects the VLAN toCsv, which also takes localComments,
                // rather than the imported converters of the same name.
                val csv = vlan.ui.toCsv(entries, (stateHolder.value as VlanUiState).localComments)
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("VLAN CSV", csv)
                clipboard.setPrimaryClip(clip)
                eventSink.enqueue(
                    AppNotification(
                        context.getString(R.string.copied_toast),
                        (stateHolder.value as VlanUiState).toastType
                    )
                )
                menuVisible.value = false
            }
            1 -> {
                val csv = toCsv(entries)
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Bridge Hosts CSV", csv)
                clipboard.setPrimaryClip(clip)
                eventSink.enqueue(
                    AppNotification(
                        context.getString(R.string.copied_toast),
                        (stateHolder.value as BridgeUiState).toastType
                    )
                )
                menuVisible.value = false
            }
            else -> {
                val csv = toCsv(entries, (stateHolder.value as BroadbandUiState).activeNames)
                // Unlike the other branches, this one writes through the shared helper instead of
                // calling ClipboardManager directly.
                copyToClipboard(context, "Broadband PPP CSV", csv)
                eventSink.enqueue(
                    AppNotification(
                        context.getString(R.string.copied_toast),
                        (stateHolder.value as BroadbandUiState).toastType
                    )
                )
                // Each branch closes the menu last, after the copy and the notification.
                menuVisible.value = false
            }
        }
    }
}
