package ui.upgrade

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/*
 * Bodies of ScreenLambdas's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 */
object ButtonLambdas {
    @JvmField val lambda2Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda3Body: Any = ContentNotInTree.INSTANCE
    // The upgrade screen's top bar back button (ui.upgrade.AccountHubContent).
    @JvmField val lambda5Body: @Composable () -> Unit = { Icon(AppIcons.backIcon(), stringResource(R.string.action_back)) }
    @JvmField val lambda6Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda9Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda10Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda24Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda25Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda33Body: Any = ContentNotInTree.INSTANCE
}
