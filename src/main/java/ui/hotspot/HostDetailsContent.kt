/*
 * Shows a host's details inside an animated expansion: copyable MAC and IP rows followed by a
 * full-width disconnect button. Both rows share one copy callback that is remembered per context,
 * and the button hands the host to onDisconnect through a remembered invoker.
 */
package ui.hotspot

import app.compose.helpers.ComposableBridge

import app.compose.helpers.asSlot

import androidx.compose.foundation.layout.RowScope
import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilledTonalButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.network2.HotspotHost

class HostDetailsContent(
    private val context: Context,
    private val host: HotspotHost,
    private val onDisconnect: (HotspotHost) -> Unit,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        val modifier = Modifier.fillMaxWidth().padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 12.dp)
        val mac = host.macAddress
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Keyed on context, this reuses the same ContextAction2 across recompositions and
            // rebuilds it only when the context changes.
            val callback = remember(context) { ContextAction2(context, 1) }
            // A missing MAC or IP is shown as an empty string rather than left out, so both rows
            // always appear.
            HostCopyRow("MAC", mac ?: "", callback)
            val address = host.address
            HostCopyRow("IP", address ?: "", callback)
            // The button is enabled only for a MAC that is non-null and not blank; null, "" and "
            // " all disable it, and the IP plays no part.
            val isValidMac = mac.isNullOrBlank().not()
            // The click handler is remembered on both onDisconnect and host, so a new host or
            // callback yields a fresh invoker instead of one bound to old values.
            FilledTonalButton(
                onClick = remember(onDisconnect, host) { NullableInvoker(onDisconnect, host) as () -> Unit },
                modifier = Modifier.fillMaxWidth(),
                enabled = isValidMac,
                content = HotspotComposables.contentSlot68.asSlot<@Composable (RowScope) -> Unit>(),
            )
        }
    }
}
