/*
 * Supplies the pieces of the single hotspot card dialog as reusable composable function objects:
 * field labels and icons, the profile menu, the data and uptime limit sections, the save button
 * label and the error body. Each class holds the form state and callbacks it was built with and
 * redraws from that state when composed. The callbacks report user changes back to the caller. The
 * two limit sections share one private helper that draws a labelled switch and reveals their
 * fields while the switch is on.
 */
package app.dashboard

import app.compose.helpers.ComposableBridge

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/** Field labels, icons and the cancel label of the single hotspot card dialog. */
object DashboardDialogSingletons {
    /**
     * Each label and icon is a single lambda stored in the object, so every composition gets the
     * same instance instead of a new one.
     */
    @JvmField val profileLabel: @Composable () -> Unit = { Text(stringResource(R.string.label_profile)) }
    @JvmField val profileLeadingIcon: @Composable () -> Unit = { Icon(AppIcons.profileIcon(), contentDescription = null) }
    @JvmField val usernameLabel: @Composable () -> Unit = { Text(stringResource(R.string.card_username)) }
    @JvmField val usernameLeadingIcon: @Composable () -> Unit = { Icon(AppIcons.person(), contentDescription = null) }
    @JvmField val passwordLabel: @Composable () -> Unit = { Text(stringResource(R.string.login_password)) }
    @JvmField val passwordLeadingIcon: @Composable () -> Unit = { Icon(AppIcons.passwordIcon(), contentDescription = null) }
    /**
     * Its RowScope receiver matches the content slot of Material 3 buttons.
     */
    @JvmField val cancelButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
}

/** The hotspot profiles as menu items; picking one reports its name and closes the menu. */
internal class ProfileMenuItems(
    private val form: DashboardUiState,
    private val onSelect: (String) -> Unit,
    private val expanded: MutableState<Boolean>
) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Menu items follow the order of hotspotProfiles, and an empty list leaves the menu with
        // no items. On a click the choice is reported first, and then expanded is set to false,
        // which closes the menu through the shared state.
        form.hotspotProfiles.forEach { profile ->
            DropdownMenuItem(
                text = { Text(profile) },
                onClick = {
                    onSelect(profile)
                    expanded.value = false
                }
            )
        }
    }
}

/** Data limit: the switch, and the value and MB/GB unit while it is on. */
internal class HotspotOptionsCardContent(
    private val form: DashboardUiState,
    private val onEnabledChange: (Boolean) -> Unit,
    private val onValueChange: (String) -> Unit,
    private val onUnitChange: (String) -> Unit
) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: ColumnScope) {
        // The data limit uses the shared switch column with a HotspotUnitFieldContent instance as
        // the revealed content. The switch state and its working flag both come from form.
        LimitSwitchColumn(R.string.hotspot_card_limit_enabled, form.hotspotSingleLimitEnabled, form.isHotspotSingleWorking, onEnabledChange, HotspotUnitFieldContent(form, onValueChange, onUnitChange))
    }
}

/** The switch row under [labelRes], and [content] while [checked] is on; the data-limit and uptime cards share it. */
@Composable
private fun LimitSwitchColumn(
    labelRes: Int,
    checked: Boolean,
    working: Boolean,
    onEnabledChange: (Boolean) -> Unit,
    content: @Composable AnimatedVisibilityScope.() -> Unit
) {
    Column(Modifier.padding(12.dp)) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(stringResource(labelRes), style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Medium)
            // The switch is disabled while isHotspotSingleWorking is true. This is the same flag
            // that turns the save label into a spinner.
            Switch(checked, onEnabledChange, enabled = !working)
        }
        // The content animates in and out with checked, and while it is off the fields are not
        // composed.
        AnimatedVisibility(checked, content = content)
    }
}

/** Uptime limit: the switch, and the value and its unit while it is on. */
internal class HotspotDetailsCardContent(
    private val form: DashboardUiState,
    private val onEnabledChange: (Boolean) -> Unit,
    private val onValueChange: (String) -> Unit,
    private val onUnitChange: (String) -> Unit
) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Unlike the data-limit card, the uptime card wraps its field object in a lambda and calls
        // that object's Content inside the revealed area.
        LimitSwitchColumn(R.string.hotspot_card_limit_uptime_enabled, form.hotspotSingleLimitUptimeEnabled, form.isHotspotSingleWorking, onEnabledChange) {
            with(HotspotDurationFieldContent(form, onValueChange, onUnitChange)) { Content() }
        }
    }
}

/** Label of the hotspot card's save button: a spinner and the working text while it runs. */
internal class SaveButtonContent(private val form: DashboardUiState) : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: RowScope) {
        // The spinner and its 6dp spacer appear only while working, so the label shrinks back to
        // plain text once the flag clears.
        if (form.isHotspotSingleWorking) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                strokeWidth = 2.dp,
                color = MaterialTheme.colorScheme.onPrimary,
            )
            Spacer(Modifier.width(6.dp))
        }
        // The same flag picks between the working and the normal generate text, so the label and
        // the spinner always change together.
        Text(
            text = if (form.isHotspotSingleWorking) {
                stringResource(R.string.dashboard_generate_working)
            } else {
                stringResource(R.string.dashboard_generate)
            },
        )
    }
}

/** The error card's body. */
internal class ErrorCardContent(private val message: String) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Draws through ErrorIconTextContent, called on the ColumnScope this receives, so the icon
        // and message lay out in the caller's column.
        scope.ErrorIconTextContent(message)
    }
}
