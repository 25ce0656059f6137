/*
 * Composable values for two menus: four at top level for the router card, and four in
 * TemplateMenuLabels for the template bar. Each shows either a resource string or a Material icon.
 */
package app.garlerex

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.icons.AppIcons
import com.galnemex.mikrotik.R

// Texts and icons of the router status card menu (RouterStatusLambda mode 0): connect, then backup.
val routerRowContent: @Composable () -> Unit = { Text(stringResource(R.string.garlerex_connect)) }
/**
 * Icons pass a null content description, so accessibility services skip them rather than announce
 * them.
 */
val routerStatusContent: @Composable () -> Unit = { Icon(AppIcons.router(), contentDescription = null) }
val routerFooterContent: @Composable () -> Unit = { Text(stringResource(R.string.garlerex_backup)) }
val archiveContent: @Composable () -> Unit = { Icon(AppIcons.archive(), contentDescription = null) }

/** Texts and icons of the template meta bar menu (RouterStatusLambda mode 1): duplicate, then delete. */
object TemplateMenuLabels {
    /**
     * Created once when the object first loads, so every draw of the menu reuses the same lambdas.
     */
    val firstItemLabel: @Composable () -> Unit = { Text(stringResource(R.string.action_duplicate)) }
    val firstItemIcon: @Composable () -> Unit = { Icon(AppIcons.copy(), contentDescription = null) }
    val secondItemLabel: @Composable () -> Unit = { Text(stringResource(R.string.action_delete)) }
    val secondItemIcon: @Composable () -> Unit = { Icon(AppIcons.delete(), contentDescription = null) }
}
