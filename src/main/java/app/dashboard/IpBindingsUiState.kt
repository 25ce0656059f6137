/*
 * Keeps content lambdas as static fields of one object, built once when the object is first used
 * and read by other singletons through @JvmField without a getter. Four fields draw something: the
 * dropdown arrow icon, the dropdown label for all entries, and two identical close-button labels
 * whose RowScope receiver fits a button's content slot. Every other field is typed Any and holds
 * the single ContentNotInTree instance, so all of those fields refer to the same object.
 */
package app.dashboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import com.galnemex.mikrotik.R

// Bodies of ComposableSingletons, ComposableSingletons3, DashboardComposableSingletons and SingleCardLambdas's
// fields that name IpBindingsUiState; the first commit lacks them; members nothing reads are ContentNotInTree.
object IpBindingsUiState {
    /**
     * Typed Any rather than a function type, so code reading content1 through content11 gets no
     * composable to call without a cast, and none of these draws anything.
     */
    @JvmField val content1: Any = ContentNotInTree.INSTANCE
    @JvmField val content3: Any = ContentNotInTree.INSTANCE
    @JvmField val content4: Any = ContentNotInTree.INSTANCE
    @JvmField val content7: Any = ContentNotInTree.INSTANCE
    @JvmField val content9: Any = ContentNotInTree.INSTANCE
    @JvmField val content10: Any = ContentNotInTree.INSTANCE
    @JvmField val content11: Any = ContentNotInTree.INSTANCE
    /**
     * lambdaA to lambdaK follow the same rule: each is the shared ContentNotInTree instance, so
     * any two of them are equal by reference.
     */
    @JvmField val lambdaA: Any = ContentNotInTree.INSTANCE
    @JvmField val lambdaB: Any = ContentNotInTree.INSTANCE
    @JvmField val lambdaC: Any = ContentNotInTree.INSTANCE
    @JvmField val lambdaD: Any = ContentNotInTree.INSTANCE
    @JvmField val lambdaE: Any = ContentNotInTree.INSTANCE
    @JvmField val lambdaF: Any = ContentNotInTree.INSTANCE
    @JvmField val lambdaG: Any = ContentNotInTree.INSTANCE
    @JvmField val lambdaH: Any = ContentNotInTree.INSTANCE
    @JvmField val lambdaI: Any = ContentNotInTree.INSTANCE
    @JvmField val lambdaJ: Any = ContentNotInTree.INSTANCE
    @JvmField val lambdaK: Any = ContentNotInTree.INSTANCE
    // Read as DashboardComposableSingletons.dashboardLambda67: the icon of the profile dropdown's toggle.
    @JvmField val dashboardLambda67: @Composable () -> Unit = { Icon(Icons.Default.ArrowDropDown, contentDescription = null) }
    /**
     * From here to dashboardLambda91 the fields are not composable functions, unlike
     * dashboardLambda67 above; each holds the shared ContentNotInTree instance.
     */
    @JvmField val dashboardLambda68: Any = ContentNotInTree.INSTANCE
    @JvmField val dashboardLambda70: Any = ContentNotInTree.INSTANCE
    @JvmField val dashboardLambda72: Any = ContentNotInTree.INSTANCE
    @JvmField val dashboardLambda73: Any = ContentNotInTree.INSTANCE
    @JvmField val dashboardLambda81: Any = ContentNotInTree.INSTANCE
    @JvmField val dashboardLambda82: Any = ContentNotInTree.INSTANCE
    @JvmField val dashboardLambda85: Any = ContentNotInTree.INSTANCE
    @JvmField val dashboardLambda91: Any = ContentNotInTree.INSTANCE
    // Read as SingleCardLambdas.lambda1: the dropdown entry that clears the selection.
    @JvmField val lambda1: @Composable () -> Unit = { Text(stringResource(R.string.dashboard_dropdown_all)) }
    /**
     * lambda2 and lambda3 hold the same shared instance, so of lambda1 to lambda3 only lambda1
     * draws a label.
     */
    @JvmField val lambda2: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda3: Any = ContentNotInTree.INSTANCE
    // Read as ComposableSingletons.hotspotUserQueryButtonContent: closes the hotspot user query dialog.
    @JvmField val hotspotUserQueryButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.close)) }
    // Read as ComposableSingletons.queryServicePickerButtonContent: closes the query service picker.
    @JvmField val queryServicePickerButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.close)) }
}
