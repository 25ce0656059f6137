/*
 * Draws the inside of a forgot-password change button, switching between a small spinner and a
 * bold label according to a shared loading flag. The caller owns the MutableState and flips it.
 * Because invoke reads loading.value during composition, each change recomposes this content.
 */
package ui.registration

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.galnemex.mikrotik.R

internal class ForgotPasswordButtonContent(
    private val loading: androidx.compose.runtime.MutableState<Boolean>
) : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable override fun invoke(p1: RowScope) {
        // The state is a non-null Boolean, so only two outcomes exist: true shows the 18 dp
        // spinner, and false falls to the label, whose color is left unset so it follows the
        // enclosing button.
        when (loading.value) {
            true -> CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
            else -> Text(stringResource(R.string.forgot_password_change_btn), fontWeight = FontWeight.Bold)
        }
    }
}
