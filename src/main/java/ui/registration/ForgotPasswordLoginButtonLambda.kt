package ui.registration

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

/**
 * Icon-plus-text label for the login button; the RowScope argument is unused.
 */
object ForgotPasswordLoginButtonLambda {

    @Composable
   operator fun invoke(scope: RowScope) {

            val imageVector = AppIcons.loginIcon()

            // The icon has a null description because the text beside it already names the action.
            Icon(
                imageVector = imageVector,
                contentDescription = null,
                modifier = Modifier.size(18.dp)
            )
            // An 8dp gap separates the 18dp icon from the label.
            Spacer(Modifier.size(8.dp))

            Text(
                text = stringResource(R.string.forgot_password_login_btn),
            )
        
    }
}
