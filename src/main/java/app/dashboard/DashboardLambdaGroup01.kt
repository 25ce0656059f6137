package app.dashboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import com.galnemex.mikrotik.R

// Bodies of ComposableSingletons, ComposableSingletons3 and DashboardComposableSingletons's fields that name
// DashboardLambdaGroup01; the first commit lacks them; members nothing reads are ContentNotInTree.
object DashboardLambdaGroup01 {
    @JvmField val content2: Any = ContentNotInTree.INSTANCE
    @JvmField val content8: Any = ContentNotInTree.INSTANCE
    @JvmField val content12: Any = ContentNotInTree.INSTANCE
    @JvmField val lambdaH: Any = ContentNotInTree.INSTANCE
    @JvmField val lambdaI: Any = ContentNotInTree.INSTANCE
    @JvmField val lambdaJ: Any = ContentNotInTree.INSTANCE
    // Read as ComposableSingletons3.lambdaM: the dismiss button of a dashboard dialog.
    @JvmField val lambdaK: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    // Read as ComposableSingletons3.lambdaP: the confirm button of the reboot dialog.
    @JvmField val lambdaL: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.dashboard_reboot)) }
    // Read as ComposableSingletons3.lambdaQ: the dismiss button of a dashboard dialog.
    @JvmField val lambdaM: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    @JvmField val lambdaN: Any = ContentNotInTree.INSTANCE
    @JvmField val dashboardLambda01: Any = ContentNotInTree.INSTANCE
    @JvmField val dashboardLambda02: Any = ContentNotInTree.INSTANCE
    @JvmField val dashboardLambda08: Any = ContentNotInTree.INSTANCE
    @JvmField val dashboardLambda09: Any = ContentNotInTree.INSTANCE
    @JvmField val dashboardLambda17: Any = ContentNotInTree.INSTANCE
    @JvmField val dashboardLambda18: Any = ContentNotInTree.INSTANCE
    // Read as DashboardComposableSingletons.dashboardLambda21: leaves the card details view.
    @JvmField val dashboardLambda21: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.close)) }
    // Read as DashboardComposableSingletons.dashboardLambda24: cancels the card query.
    @JvmField val dashboardLambda24: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    @JvmField val dashboardLambda25: Any = ContentNotInTree.INSTANCE
    @JvmField val dashboardLambda26: Any = ContentNotInTree.INSTANCE
    @JvmField val dashboardLambda39: Any = ContentNotInTree.INSTANCE
    @JvmField val dashboardLambda58: Any = ContentNotInTree.INSTANCE
    @JvmField val dashboardLambda74: Any = ContentNotInTree.INSTANCE
    @JvmField val dashboardLambda79: Any = ContentNotInTree.INSTANCE
    @JvmField val dashboardLambda80: Any = ContentNotInTree.INSTANCE
    @JvmField val dashboardLambda83: Any = ContentNotInTree.INSTANCE
    @JvmField val dashboardLambda84: Any = ContentNotInTree.INSTANCE
    @JvmField val dashboardLambda86: Any = ContentNotInTree.INSTANCE
    @JvmField val dashboardLambda90: Any = ContentNotInTree.INSTANCE
    @JvmField val dashboardLambda92: Any = ContentNotInTree.INSTANCE
}
