/*
 * Wraps Material 3's TopAppBar and passes the title, navigation icon, actions, insets and colours
 * through unchanged. It chooses only the expanded height, and it chooses that from the current
 * screen orientation. The OptIn is needed because TopAppBar is marked with
 * ExperimentalMaterial3Api.
 */
package app.ui.common

import android.content.res.Configuration
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

/**
 * The app's top bar: a Material top app bar that takes less height in landscape, where vertical
 * room is short, and the standard height in portrait.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AdaptiveAppTopBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(),
) {
    // Orientation is read from LocalConfiguration, so rotating the device recomposes the bar with
    // the new height. Any value other than landscape, including an undefined orientation, gets the
    // default height.
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    // In landscape the expanded height is a fixed 48 dp instead of TopAppBarExpandedHeight. Insets
    // and colours fall back to TopAppBarDefaults when a caller leaves them out.
    TopAppBar(
        title = title,
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = actions,
        expandedHeight = if (isLandscape) 48.dp else TopAppBarDefaults.TopAppBarExpandedHeight,
        windowInsets = windowInsets,
        colors = colors,
    )
}
