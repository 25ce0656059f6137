package ui.registration

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.QuestionAnswer
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import com.galnemex.mikrotik.R

/*
 * Bodies of AuthComposableSingletons's, ComposableSingletons's and ComposeLambdas's fields; the
 * first commit lacks them. Members nothing reads are ContentNotInTree.
 */
object ComposableLambdas {
    // AuthComposableSingletons
    @JvmField val DIVIDER: Any = ContentNotInTree.INSTANCE
    @JvmField val INPUT: Any = ContentNotInTree.INSTANCE
    @JvmField val LABEL: Any = ContentNotInTree.INSTANCE
    @JvmField val BUTTON: Any = ContentNotInTree.INSTANCE
    @JvmField val LOGO: Any = ContentNotInTree.INSTANCE
    @JvmField val SPACER: Any = ContentNotInTree.INSTANCE
    @JvmField val SCAFFOLD: Any = ContentNotInTree.INSTANCE

    /** The account login screen's sign-in button. */
    @JvmField val loginButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.account_login_10))
    }

    /** The button that dismisses the account login screen's notice dialog. */
    @JvmField val lambdaFooter: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.ok))
    }

    @JvmField val lambdaIcon: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.account_login_10))
    }

    /** The button after "Need help? Contact support.". */
    @JvmField val lambdaChip: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.account_login_7))
    }

    @JvmField val lambdaSheet: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.account_login_forgot_password))
    }

    // ComposableSingletons
    @JvmField val registrationIcon: Any = ContentNotInTree.INSTANCE
    @JvmField val registrationPasswordIcon: Any = ContentNotInTree.INSTANCE
    @JvmField val registrationEmailIcon: Any = ContentNotInTree.INSTANCE
    @JvmField val registrationPhoneText: Any = ContentNotInTree.INSTANCE
    @JvmField val registrationSecondaryIcon: Any = ContentNotInTree.INSTANCE
    @JvmField val registrationSubtitleText: Any = ContentNotInTree.INSTANCE
    @JvmField val registrationTrailingIcon: Any = ContentNotInTree.INSTANCE
    @JvmField val registrationHelpIcon: Any = ContentNotInTree.INSTANCE

    /** The button after "Already have an account? Sign in". */
    @JvmField val composableLambda5: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.account_login_10))
    }

    @JvmField val composableLambda6: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.about_22))
    }

    @JvmField val composableLambda7: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.about_21))
    }

    /** The country picker's clear-search button. */
    @JvmField val composableLambda12: @Composable () -> Unit = {
        Icon(Icons.Default.Clear, contentDescription = null)
    }

    // ComposeLambdas
    @JvmField val forgotPasswordIcon: Any = ContentNotInTree.INSTANCE

    /** Leading icon of the security-question answer fields. */
    @JvmField val forgotPasswordLeadingIcon: @Composable () -> Unit = {
        Icon(Icons.Default.QuestionAnswer, contentDescription = null)
    }

    /** Leading icon of the confirm-password field. */
    @JvmField val forgotPasswordTrailingIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Lock, contentDescription = null)
    }

    @JvmField val forgotPasswordSecondaryIcon: Any = ContentNotInTree.INSTANCE

    /** Leading icon of the new-password field. */
    @JvmField val newPasswordLeadingContent: @Composable () -> Unit = {
        Icon(Icons.Default.Lock, contentDescription = null)
    }
}
