/*
 * The splash screen: it draws a centered logo and subtitle and forwards the route chosen by
 * SplashViewModel to the navigation callback as soon as that route appears.
 */
package app.auth

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import splash.SplashViewModel

/** The splash route's screen (app.navigation.NavGraphContentLambda, kind 2). */
object BooleanLookup {
    /**
     * Shows the app logo while the splash's startup flow runs, then hands the route it chose to
     * [onNavigate] (app.subscription2.NavigationAction kind 1, which leaves and pops the splash).
     */
    @Composable
    @JvmStatic
    fun splashRoute(onNavigate: (Any?) -> Unit, viewModel: SplashViewModel) {
        // Collected as Compose state, so the screen recomposes when the view model sets a
        // destination.
        val destination = viewModel.destinationRoute.collectAsState().value
        // Keyed on the destination, so the effect restarts only when the route changes.
        // Recompositions with the same route do not call onNavigate again.
        LaunchedEffect(destination) {
            // Null means the startup flow has not decided yet, so the splash stays on screen.
            if (destination != null) onNavigate(destination)
        }
        // The logo and subtitle are centered vertically as one group, 16 dp apart.
        Column(
            modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(R.drawable.app_logo),
                contentDescription = stringResource(R.string.splash_1),
                modifier = Modifier.size(112.dp),
            )
            Text(
                text = stringResource(R.string.splash_status_subtitle),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
