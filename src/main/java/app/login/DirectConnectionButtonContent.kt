/*
 * Fills the direct-connect button row from uiState.isLoading. While loading, it shows a spinner
 * tinted onPrimary and a connecting label; otherwise it shows the login icon and the login label.
 */
package app.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

@Composable
fun RowScope.DirectConnectionButtonContent(
    uiState: UiState
) {
  // Both branches keep a 20 dp leading element and an 8 dp gap, so the button's layout does not
  // jump when loading toggles.
  if (  uiState.isLoading ) {
        // Loading state
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            strokeWidth = 2.dp,
            color = MaterialTheme.colorScheme.onPrimary
        )

        Spacer(Modifier.width(8.dp))

        Text(
            text = stringResource(R.string.login_connecting),
            fontWeight = FontWeight.Bold
        )
    } else {
        // The icon has no content description because the text next to it carries the meaning.
        Icon(
            imageVector = AppIcons.loginIcon(),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )

        Spacer(Modifier.width(8.dp))

        Text(
            text = stringResource(R.string.login_button),
            fontWeight = FontWeight.Bold
        )
    }
}
