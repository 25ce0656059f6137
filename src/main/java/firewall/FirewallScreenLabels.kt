/*
 * Three composable slot bodies exposed as static fields: an add icon, a clear icon and a button
 * body.
 */
package firewall

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/*
 * Bodies of ComposableSingletons's fields that screens read under names the holder lacked; the
 * first commit lacks them. Icon slots get their icon, button slots their label.
 */
object FirewallScreenLabels {
    /**
     * The add and clear icons carry their string resource as the content description for
     * accessibility services.
     */
    @JvmField val fabIcon: @Composable () -> Unit = { Icon(AppIcons.addIcon(), stringResource(R.string.action_add)) }
    @JvmField val clearSearchIcon: @Composable () -> Unit = { Icon(AppIcons.clearIcon(), stringResource(R.string.clear)) }
    /**
     * Draws the cancel string as the button's text.
     */
    @JvmField val ruleEditorButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
}
