/*
 * Builds the content row of a login button: an 18dp login icon, an 8dp gap, then the localized
 * label, placed left to right inside the button's RowScope. The object holds no state, so one
 * instance serves every use.
 */
package ui.registration

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.navigation.UiHelpers
import com.galnemex.mikrotik.R

object ForgotPasswordLoginButtonLambda : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)

    @Composable
   override fun invoke(scope: RowScope) {

            val imageVector = AppIcons.loginIcon()

            // contentDescription is null, so accessibility services treat the icon as decorative
            // and rely on the adjacent text to name the action.
            Icon(
                imageVector = imageVector,
                contentDescription = null,
                modifier = Modifier.size(18.dp)
            )
            Spacer(Modifier.size(8.dp))

            Text(
                text = stringResource(R.string.forgot_password_login_btn),
            )
        
    }
}
