/*
 * Draws the body of the saved-devices card inside a column: a header row with a router badge, a
 * title, a summary showing how many devices are saved and connected, and a connect button, then a
 * divider, then an auto-connect toggle row. The class is itself a @Composable (ColumnScope) ->
 * Unit, so an instance can be passed wherever column-scoped content is expected. Everything shown
 * comes from the constructor values. While state.isLoading is true, both the connect button and
 * the toggle are disabled. User actions go out only through the two callbacks; this code never
 * changes UiState.
 */
package app.login

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.theme.LocalExtColors
import com.galnemex.mikrotik.R

/**
 * Card content for the saved devices tab: a header with the device counts and a connect
 * button, followed by the auto-connect toggle row.
 */
class SavedDevicesCardContent(
    val state: UiState,
    val onAutoConnectChange: (Boolean) -> Unit,
    val onConnectClick: () -> Unit,
    val savedDevices: java.util.ArrayList<*>,
    val connectedDevices: java.util.ArrayList<*>,
) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)

    /**
     * The body runs with the given ColumnScope as its receiver, via scope.apply.
     */
    @Composable
    override fun invoke(scope: ColumnScope) { scope.apply {
        // This is read once per composition and drives both the row's toggle value and the icon
        // tint, so the two always agree.
        val autoConnect = state.autoConnect
        Column(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The text column has weight 1f, so it takes the width left over after the 38dp badge
            // and the button, which pushes the button to the end of the row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The clip is applied before the background, so the background fills the rounded
                // 12dp shape instead of a square.
                Box(
                    modifier = Modifier
                        .size(38.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(LocalExtColors.current.iconBackground),
                    contentAlignment = Alignment.Center,
                ) {
                    // The icon is decorative, with a null contentDescription, because the title
                    // text next to it carries the meaning.
                    Icon(
                        imageVector = AppIcons.routerIcon(),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = LocalExtColors.current.iconTint,
                    )
                }
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(id = R.string.login_saved_devices_title),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleSmall,
                    )
                    // The format arguments go in a fixed order, saved count first and then
                    // connected count. For example, 3 saved and 1 connected are passed as 3, 1.
                    // Only the list sizes are read, never their elements.
                    Text(
                        text = stringResource(id = R.string.login_saved_devices_summary, savedDevices.size, connectedDevices.size),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
                // The click goes straight to onConnectClick. While loading, the button is
                // disabled, so no click reaches the callback.
                FilledTonalButton(
                    onClick = onConnectClick,
                    enabled = !state.isLoading,
                    shape = RoundedCornerShape(12.dp),
                    contentPadding = PaddingValues(horizontal = 10.dp, vertical = 8.dp),
                ) {
                    // The button's content is this icon followed by a 2dp spacer.
                    Icon(
                        imageVector = AppIcons.routerIcon(),
                        contentDescription = null,
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                }
            }
            // A full-width box 1dp tall, filled with the theme's dividerColor, separates the
            // header from the toggle row.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(LocalExtColors.current.dividerColor),
            )
            // The whole row is the toggle target. A tap calls onAutoConnectChange with the
            // opposite of the current value, so false becomes a call with true. The row does not
            // store the new value itself; it only shows it once the caller supplies a new state.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .toggleable(
                        value = autoConnect,
                        enabled = !state.isLoading,
                        role = Role.Switch,
                        onValueChange = onAutoConnectChange,
                    ),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon uses iconTint when auto-connect is on and onSurfaceVariant when it is
                // off.
                Icon(
                    imageVector = AppIcons.autoConnect(),
                    contentDescription = null,
                    tint = if (autoConnect) LocalExtColors.current.iconTint else MaterialTheme.colorScheme.onSurfaceVariant,
                )
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(id = R.string.settings_auto_connect),
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Text(
                        text = stringResource(id = R.string.settings_auto_connect_subtitle),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
                // onCheckedChange is null, so the Switch only shows the value and takes no clicks
                // of its own; the row's toggleable handles input. Its enabled flag matches the
                // row's.
                Switch(
                    checked = state.autoConnect,
                    onCheckedChange = null,
                    enabled = !state.isLoading,
                )
            }
        }
    } }
}
