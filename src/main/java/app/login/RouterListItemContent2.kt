/*
 * Draws one saved router as a list entry: a header row with a status-tinted icon, the name or
 * host, the access type, the status label, the address, a connect button and an expand arrow, then
 * an optional progress bar and a collapsible details section. The class is itself a `@Composable
 * (ColumnScope) -> Unit`, so an instance can be passed wherever column content is expected. Its
 * `invoke` needs the receiving `ColumnScope` to run the animated details section. The caller owns
 * the `expanded` state: the row click and the arrow button both flip it, and the arrow icon and
 * the details section both read it.
 */
package app.login

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import app.icons.AppIcons
import app.settings2.SavedRouter
import app.settings2.VpnEntry
import app.status.RouterStatus

import com.galnemex.mikrotik.R

/**
 * Many parameters are only passed on to `RouterListItemDetails`: `config`, `callbacks`,
 * `onRemove`, `active`, `onSelect` and `onEdit`. `state` is passed on as well, and it also
 * disables the connect button while busy. `expanded` is a shared `MutableState`, so writing to it
 * here recomposes both this item and the caller that created it.
 */
internal class RouterListItemContent2(
    private val clickLabel: String,
    private val expanded: MutableState<Boolean>,
    private val loading: Boolean,
    private val tint: Color,
    private val onButtonClick: () -> Unit,
    private val state: UiState,
    private val item: SavedRouter,
    private val status: RouterStatus,
    private val rtl: Boolean,
    private val address: String,
    private val config: VpnEntry,
    private val callbacks: RemoteRelayStatus,
    private val onRemove: (SavedRouter) -> Unit,
    private val active: Boolean,
    private val onSelect: () -> Unit,
    private val onEdit: () -> Unit,
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        // Reading `isRemote` once keeps the icon choice and the access label text in agreement.
        val isRemote = item.isRemote
        // Tapping anywhere on the row toggles the details, the same as the arrow button.
        // `clickLabel` gives accessibility services a name for that action.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    onClickLabel = clickLabel,
                    role = Role.Button,
                    onClick = { expanded.value = !expanded.value },
                )
                .padding(horizontal = 12.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This is a 42dp rounded badge whose background is the status tint at 12% alpha,
            // behind the same tint at full strength on the icon. The icon's content description is
            // the status label, so screen readers announce the status rather than a generic icon
            // name.
            Box(
                modifier = Modifier
                    .size(42.dp)
                    .clip(RoundedCornerShape(13.dp))
                    .background(tint.copy(alpha = 0.12f)),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = if (isRemote) AppIcons.Cloud else AppIcons.Router,
                    contentDescription = stringResource(statusLabelRes(status)),
                    modifier = Modifier.size(21.dp),
                    tint = tint,
                )
            }
            // `weight(1f)` gives this column whatever width is left after the badge, button and
            // arrow. The name and address therefore ellipsize instead of pushing the trailing
            // controls out of the row.
            Column(modifier = Modifier.weight(1f)) {
                // Fall back to the host when the router has no name
                Text(
                    text = if (item.name.isBlank()) item.endpoint.host else item.name,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium,
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The two access labels come from the same boolean as the cloud/router icon
                    // choice, so one of the two strings always shows.
                    Text(
                        text = if (isRemote) {
                            stringResource(R.string.login_access_remote)
                        } else {
                            stringResource(R.string.login_access_local)
                        },
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.labelSmall,
                    )
                    // The status text uses `tint`, matching the badge, so the colour and the
                    // wording describe the same `RouterStatus`.
                    Text(
                        text = stringResource(statusLabelRes(status)),
                        color = tint,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelSmall,
                    )
                    // Both branches draw an identical `Text`. Only the rtl branch overrides the
                    // layout direction, so separators inside the address keep their left-to-right
                    // order.
                    if (rtl) {
                        // Addresses are always laid out left-to-right
                        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                            Text(
                                text = address,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    } else {
                        Text(
                            text = address,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
            // While `loading` is true, a 24dp spinner takes the button's place in the row.
            // Otherwise the connect button shows, but it is disabled whenever `state.isBusy` is
            // true, even if this item is not the one loading.
            if (loading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = MaterialTheme.colorScheme.primary,
                    strokeWidth = 2.dp,
                )
            } else {
                FilledTonalButton(
                    onClick = onButtonClick,
                    enabled = !state.isBusy,
                    shape = RoundedCornerShape(12.dp),
                    contentPadding = PaddingValues(horizontal = 10.dp, vertical = 8.dp),
                ) {
                    Text(stringResource(R.string.login_connect))
                }
            }
            // The 48dp size keeps a full touch target even though the arrow glyph is smaller. Its
            // click does the same toggle as the row.
            IconButton(
                onClick = { expanded.value = !expanded.value },
                modifier = Modifier.size(48.dp),
            ) {
                // The arrow points up when the details are open and down when they are collapsed,
                // following `expanded.value` on each recomposition.
                Icon(
                    imageVector = if (expanded.value) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                    contentDescription = null,
                )
            }
        }
        // Loading also adds a full-width bar under the header, followed by an 8dp spacer before
        // the details. The 999dp corner radius is far larger than the bar's height, so its ends
        // are clipped fully round.
        if (loading) {
            LinearProgressIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
                    .clip(RoundedCornerShape(999.dp)),
                color = MaterialTheme.colorScheme.primary,
                trackColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.12f),
            )
            Spacer(Modifier.height(8.dp))
        }
        // This is called on `scope` because this `AnimatedVisibility` overload needs a
        // `ColumnScope` receiver, which is why `invoke` takes the scope as its parameter. The
        // details grow downward when shown and collapse upward when hidden.
        scope.AnimatedVisibility(
            visible = expanded.value,
            enter = expandVertically(),
            exit = shrinkVertically(),
        ) {
            // The details receive the same `tint` and `state` as the header, so both parts reflect
            // one status and one busy flag.
            RouterListItemDetails(config, item, callbacks, tint, onRemove, active, onSelect, state, onEdit)
        }
    }
}
