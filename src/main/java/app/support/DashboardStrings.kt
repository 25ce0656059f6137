package app.support

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import com.galnemex.mikrotik.R

/**
 * Bodies of SupportUiLambdas's fields; the first commit lacks them; members nothing reads are
 * ContentNotInTree.
 */
object DashboardStrings {
    @JvmField val lambda0Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda1Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda2Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda5Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda6Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda8Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda11Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda12Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda14Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda15Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda16Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda19Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda20Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda21Body: Any = ContentNotInTree.INSTANCE
    // The buttons of SupportPortal that close it (ui.diagnostics.ScreenLambda, TextButtonContent).
    @JvmField val supportPortalButton: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.close)) }
    @JvmField val portalButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.close)) }
}
