/*
 * Renders the network tree screen body as a composable that takes the surrounding padding. It
 * applies that padding and then its own contentPadding, so the two add up around a full-size Box.
 * It passes the presentation state, plus the view model's reload, discovery and hierarchy-query
 * actions, to NetworkTreeBody.
 */
package ui.networktree

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.accesspoints.ApDiscoveryViewModel

class NetworkTreeScreenContent(
    val contentPadding: PaddingValues,
    val uiState: NetworkTreePresentation,
    val viewModel: ApDiscoveryViewModel,
) : @Composable (PaddingValues) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(
        padding: PaddingValues,
    ) {
        // Network Tree content
        Box(modifier = Modifier.padding(padding).padding(contentPadding).fillMaxSize()) {
            // The callbacks are bound method references, so taps go straight to the view model;
            // this class keeps no state of its own between calls.
            NetworkTreeBody(
                uiState = uiState,
                onReload = viewModel::reloadConnectionData,
                onStartDiscovery = viewModel::startDiscovery,
                onQueryClick = viewModel::queryApHierarchy,
            )
        }
    }
}
