package ui.upgrade

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import com.galnemex.mikrotik.R

/*
 * Bodies of ScreenLambdas's fields that screens read under names the holder lacked; the first
 * commit lacks them. The reboot confirmation's two buttons get their labels; the label of the
 * upgrade screen's toggle TextButton is told by nothing in the tree, so it stays ContentNotInTree.
 */
object UpgradeScreenLabels {
    @JvmField val rebootButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.dashboard_reboot)) }
    @JvmField val rebootTextButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    @JvmField val upgradeButtonContent: Any = ContentNotInTree.INSTANCE
}
