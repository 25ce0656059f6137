/*
 * Groups the top-bar content and dialog-button content for both extra settings screens. Unread
 * fields share ContentNotInTree.INSTANCE as Any. The rest are composable lambdas that read string
 * resources when composed. The OK label comes from the platform's android.R.string.ok, not from an
 * app resource. The AutoMirrored back arrow flips in right-to-left layouts.
 */
package app.ui.extrasettings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import com.galnemex.mikrotik.R

/**
 * Bodies of ExtraSettingsScreenLambdas' and ExtraSettingsV7Lambdas' fields; the first commit lacks
 * them. Members nothing reads are ContentNotInTree.
 */
object DashboardStrings {
    /**
     * Typed as Any, so this field carries no composable signature, unlike the lambdas below.
     */
    @JvmField val extraSettingsLambda1: Any = ContentNotInTree.INSTANCE
    // Label of the text button that closes the screen's message dialog.
    @JvmField val extraSettingsLambda8: @Composable RowScope.() -> Unit = { Text(stringResource(android.R.string.ok)) }
    // Label of the text button that dismisses the delete dialog.
    @JvmField val extraSettingsLambda10: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_cancel)) }
    /**
     * Same shared instance as extraSettingsLambda1, so the two compare equal by identity.
     */
    @JvmField val extraSettingsLambda15: Any = ContentNotInTree.INSTANCE
    @JvmField val extraSettingsLambda23: Any = ContentNotInTree.INSTANCE
    @JvmField val extraSettingsV7Lambda1: Any = ContentNotInTree.INSTANCE
    @JvmField val extraSettingsV7Lambda6: Any = ContentNotInTree.INSTANCE
    // Title of the top bar of both screens.
    @JvmField val title: @Composable () -> Unit = { Text(stringResource(R.string.nav_extra_settings)) }
    // Back arrow of the top bar of both screens.
    @JvmField val navigationIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.action_back))
    }
}
