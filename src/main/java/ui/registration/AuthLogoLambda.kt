/*
 * Draws the app logo at 112 dp, centered in a Box that has no size or padding of its own, so the
 * Box takes the logo's size. The logo's accessibility label comes from a string resource.
 */
package ui.registration

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galnemex.mikrotik.R

@Composable
private fun AuthLogoLambda() {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.app_logo),
            contentDescription = stringResource(R.string.splash_1),
            modifier = Modifier.size(112.dp)
        )
    }
}
