/*
 * Holds NetworkToolsComposables's screen fields. navigationIcon draws the back icon, with
 * R.string.action_back as its content description. Both bandwidth icon fields share
 * ContentNotInTree.INSTANCE.
 */
package ui.networktools

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/*
 * Bodies of NetworkToolsComposables's fields that screens read under names the holder lacked; the
 * first commit lacks them. The bandwidth tab's two toggle icons are not told by anything in the
 * tree, so they stay ContentNotInTree.
 */
object NetworkToolsScreenLabels {
    /**
     * The description is read inside the lambda, so it follows the current locale each time it is
     * composed.
     */
    @JvmField val navigationIcon: @Composable () -> Unit = { Icon(AppIcons.backIcon(), stringResource(R.string.action_back)) }
    @JvmField val bandwidthIconLambda: Any = ContentNotInTree.INSTANCE
    @JvmField val bandwidthToolbarIconLambda: Any = ContentNotInTree.INSTANCE
}
