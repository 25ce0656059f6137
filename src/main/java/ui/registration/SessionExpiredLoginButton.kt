package ui.registration

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.galnemex.mikrotik.R

/**
 * Label of the login button on the session-expired prompt, in bodyLarge with bold weight.
 */
internal object SessionExpiredLoginButton : @Composable (RowScope) -> Unit {
    @Composable override fun invoke(p1: RowScope) {
        Text(
            stringResource(R.string.session_expired_login),
            style = MaterialTheme.typography.bodyLarge,
            fontWeight = FontWeight.Bold
        )
    }
}
