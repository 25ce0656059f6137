/*
 * Supplies row content, such as a button's content slot, that shows the forgot-password label as a
 * single semibold text in the theme's primary color, read from a string resource.
 */
package ui.registration

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.galnemex.mikrotik.R

/**
 * A stateless singleton, so every caller shares one instance.
 */
internal object AccountLoginForgotPasswordButton : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable override fun invoke(p1: RowScope) {
        Text(
            stringResource(R.string.account_login_forgot_password),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.SemiBold
        )
    }
}
