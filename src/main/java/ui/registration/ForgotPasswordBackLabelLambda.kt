/*
 * Supplies a fixed, bold back-to-login label as row content for a button. Because it is a
 * stateless object, one instance serves every call site, and the RowScope receiver is unused.
 */
package ui.registration

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.galnemex.mikrotik.R

object ForgotPasswordBackLabelLambda : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)

    @Composable
    override fun invoke(scope: RowScope) {

            Text(
                text = stringResource(R.string.forgot_password_back_to_login),
                fontWeight = FontWeight.Bold
            )
        
    }
}
