/*
 * Fills a lazy list with one host card per host, followed by a footer item. Each card receives the
 * expanded set and the toggle, block and kick callbacks.
 */
package ui.hotspot

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance

internal class LazyListContent(
    private val hosts: List<Host>,
    private val expandedMacs: Set<String>,
    private val onToggle: (Host) -> Unit,
    private val showActions: Boolean,
    private val onBlockToggle: (Host) -> Unit,
    private val onKick: (Host) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Item keys are whatever this function returns for a host. Lazy list keys must be unique,
        // so two hosts must never map to the same key.
        val hostKey = CardBottomLambda(2)
        scope.items(
                count = hosts.size,
                key = { index -> hostKey(hosts[index]) },
                contentType = { null },
                itemContent = composableLambdaInstance(-632812321, true, HostCardItem(hosts, expandedMacs, onToggle, showActions, onBlockToggle, onKick)) as @Composable (LazyItemScope, Int) -> Unit,
            )
        scope.item(content = HotspotComposables.listFooter)
    }
}
