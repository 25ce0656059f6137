/*
 * Holds eight composable slot bodies, a Text label and an Icon for each of the edit, duplicate,
 * share and delete actions, so a menu can pass them in as ready-made content. Each label resolves
 * its string resource when it is composed, so it follows the current locale.
 */
package ui.cardgenerator

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/*
 * Bodies of TemplateComposables's fields that the template actions menu (ui.about.TemplateActionsMenuContent)
 * reads under names the holder lacked; the first commit lacks them. Each item gets its label and icon.
 */
object TemplateMenuLabels {
    @JvmField val editText: @Composable () -> Unit = { Text(stringResource(R.string.action_edit)) }
    /**
     * Each icon has a null content description, which leaves the paired label as the only text
     * that accessibility services announce.
     */
    @JvmField val editIcon: @Composable () -> Unit = { Icon(AppIcons.editIcon(), null) }
    @JvmField val duplicateText: @Composable () -> Unit = { Text(stringResource(R.string.action_duplicate)) }
    @JvmField val duplicateIcon: @Composable () -> Unit = { Icon(AppIcons.duplicateIcon(), null) }
    @JvmField val shareText: @Composable () -> Unit = { Text(stringResource(R.string.action_share)) }
    @JvmField val shareIcon: @Composable () -> Unit = { Icon(AppIcons.shareIcon(), null) }
    @JvmField val deleteText: @Composable () -> Unit = { Text(stringResource(R.string.action_delete)) }
    @JvmField val deleteIcon: @Composable () -> Unit = { Icon(AppIcons.deleteIcon(), null) }
}
