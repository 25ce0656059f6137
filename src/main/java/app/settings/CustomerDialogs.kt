/*
 * Holds composable slot contents as fields; @JvmField in an object makes each one a static field
 * that Java code reads by its name as written. Slots that draw something are typed composable
 * lambdas. The rest refer to ContentNotInTree.INSTANCE, typed as Any.
 */
package app.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import com.galnemex.mikrotik.R

/**
 * Bodies of ComposableSingletons' fields; the first commit lacks them. Members nothing reads are
 * ContentNotInTree.
 */
object CustomerDialogs {
    /**
     * Typed Any, so a caller needs a cast before using any of these as content; all nine refer to
     * the same object.
     */
    @JvmField val `content$_1891754950`: Any = ContentNotInTree.INSTANCE
    @JvmField val `content$_1553805109`: Any = ContentNotInTree.INSTANCE
    @JvmField val `content$960241009`: Any = ContentNotInTree.INSTANCE
    // Text button that closes the account request dialog (SettingsActionButtonsContent).
    @JvmField val `content$_687476286`: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_cancel)) }
    /**
     * Sits between the two cancel-button slots, which draw the same action_cancel text.
     */
    @JvmField val `content$1153172210`: Any = ContentNotInTree.INSTANCE
    // Text button that closes the second account request dialog (SettingsActionButtonsContent).
    @JvmField val `content$_494545085`: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_cancel)) }
    @JvmField val `content$1694045624`: Any = ContentNotInTree.INSTANCE
    @JvmField val `content$1752466526`: Any = ContentNotInTree.INSTANCE
    @JvmField val `content$1543587022`: Any = ContentNotInTree.INSTANCE
    @JvmField val `content$807220586`: Any = ContentNotInTree.INSTANCE
    /**
     * Last of the nine ContentNotInTree fields; the slots below it are the ones that draw.
     */
    @JvmField val `content$_870429065`: Any = ContentNotInTree.INSTANCE
    // Back arrow of the settings top bar (ScreenActionContent).
    @JvmField val navigationIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.action_back))
    }
    // Actions slot of the settings top bar (ScreenActionContent). The first commit does not show
    // what it held; an empty row keeps the bar drawable.
    @JvmField val actions: @Composable RowScope.() -> Unit = {}
    // Floating action button of the dashboard (ScreenContentLambdas): opens the add-router route.
    @JvmField val fabContent: @Composable () -> Unit = {
        Icon(Icons.Filled.Add, contentDescription = stringResource(R.string.action_add))
    }
}
