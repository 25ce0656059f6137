/*
 * Holds fixed composable slots for the broadband screen: the add button's icon, a trailing spacer
 * for the list, and the copy and export menu entries. JvmField exposes each as a plain static
 * field for Java readers. None of the bodies takes parameters, so one instance serves every screen
 * that reads them.
 */
package ui.broadband

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/*
 * Bodies of ComposableSingletons's fields that screens read under names the holder lacked; the first
 * commit lacks them. The add button gets its icon, the list its trailing gap, the menu items their
 * label and icon.
 */
object BroadbandScreenLabels {
    // The add button of BroadbandScreen (read by ui.networktree.ScreenLambda).
    @JvmField val fabContent: @Composable () -> Unit = { Icon(AppIcons.add(), stringResource(R.string.action_add)) }
    // The gap after the last list entry, one row high, so the add button covers no entry.
    @JvmField val trailingItem: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(72.dp)) }
    // The copy and export items of the broadband menu (read by vlan.ui.MenuItemsContent).
    @JvmField val copyText: @Composable () -> Unit = { Text(stringResource(R.string.action_copy)) }
    /**
     * A null content description keeps the icon out of accessibility output, and the paired
     * copyText and exportText labels carry the meaning.
     */
    @JvmField val copyIcon: @Composable () -> Unit = { Icon(AppIcons.copyIcon(), null) }
    @JvmField val exportText: @Composable () -> Unit = { Text(stringResource(R.string.broadband_export_csv)) }
    @JvmField val exportIcon: @Composable () -> Unit = { Icon(AppIcons.exportIcon(), null) }
}
