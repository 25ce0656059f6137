/*
 * Defines composable lambdas as top-level values: three button labels, where login-again and
 * delete use the error colour and cancel uses the default, and two lazy-list items, one for a
 * loading bar and one for an empty-state card. The object republishes the same instances as JVM
 * fields.
 */
package app.ui.bridge

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.icons.AppIcons
import app.ui.common.AppTopLoadingBar
import app.ui.common.SharedUiComponents
import com.galnemex.mikrotik.R

/**
 * Being a top-level val, each lambda is created once and the same instance is passed on every
 * recomposition.
 */
internal val LoginAgainButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.action_login_again),
        color = MaterialTheme.colorScheme.error,
    )
}

/**
 * The loading bar is always shown as active, since true is passed unconditionally.
 */
internal val HostsLoadingItem: @Composable LazyItemScope.() -> Unit = {
    AppTopLoadingBar(true)
}

/**
 * Shows the shared empty-list icon with the localized empty-hosts message.
 */
internal val HostsEmptyItem: @Composable LazyItemScope.() -> Unit = {
    SharedUiComponents.emptyStateCard(AppIcons.emptyListIcon(), stringResource(R.string.bridge_hosts_empty))
}

internal val DeleteButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.action_delete),
        color = MaterialTheme.colorScheme.error,
    )
}

internal val CancelButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.action_cancel))
}

/**
 * The contents above under the names that ComposableSingletons reads.
 */
object BridgeHostsSingletons {
    /**
     * Each field points at the matching top-level lambda rather than a new one, so both names
     * refer to one object.
     */
    @JvmField val loginAgainLabel: @Composable RowScope.() -> Unit = LoginAgainButtonContent
    @JvmField val deleteLabel: @Composable RowScope.() -> Unit = DeleteButtonContent
    @JvmField val cancelLabel: @Composable RowScope.() -> Unit = CancelButtonContent
    @JvmField val loadingIndicatorItem: @Composable LazyItemScope.() -> Unit = HostsLoadingItem
    @JvmField val emptyListItem: @Composable LazyItemScope.() -> Unit = HostsEmptyItem
}
