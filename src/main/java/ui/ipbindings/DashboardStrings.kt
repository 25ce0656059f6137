package ui.ipbindings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import com.galnemex.mikrotik.R

/*
 * Bodies of ui.ipbindings.ComposableSingletons's fields; the first commit lacks them. Members
 * nothing reads are ContentNotInTree.
 */
object DashboardStrings {
    @JvmField val slot1: Any = ContentNotInTree.INSTANCE
    @JvmField val slot4: Any = ContentNotInTree.INSTANCE
    @JvmField val slot5: Any = ContentNotInTree.INSTANCE
    @JvmField val slot18: Any = ContentNotInTree.INSTANCE
    // The two buttons of AddBindingDialog (DialogButtonContent) that open a choice.
    @JvmField val slot36: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.ap_v2_step_choose)) }
    @JvmField val slot39: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.ap_v2_step_choose)) }
    @JvmField val slot44: Any = ContentNotInTree.INSTANCE
    @JvmField val slot45: Any = ContentNotInTree.INSTANCE
}
