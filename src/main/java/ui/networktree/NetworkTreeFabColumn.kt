/*
 * Lays out a vertical stack of three small floating action buttons above one main button for the
 * network tree screen. The small buttons all get a StateAnimationAction built from the same five
 * mutable float states and the same three float parameters, and differ only in the kind passed
 * (the default, then 1, then 2), so all three drive one shared set of sizes. The main button runs
 * the caller's onAction through OptionalActionWrapper with code 6.
 */
package ui.networktree

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.unit.dp
import app.ui.usermanager2.OptionalActionWrapper

@Composable
private fun NetworkTreeFabColumn(
    onAction: () -> Unit,
    sizeStateA: MutableFloatState,
    sizeStateB: MutableFloatState,
    sizeStateC: MutableFloatState,
    sizeStateD: MutableFloatState,
    sizeStateE: MutableFloatState,
    buttonSpacing: Float,
    fabSpacing: Float,
    fabSizeStep: Float,
) {
    // Each button sits 8 dp from its neighbour, so the fixed gap does not depend on buttonSpacing
    // or fabSpacing.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // No kind argument is passed here, so StateAnimationAction uses its default kind, while
        // the next two buttons pass 1 and 2.
        SmallFloatingActionButton(onClick = StateAnimationAction(firstState = sizeStateA, secondState = sizeStateB, thirdState = sizeStateC, fourthState = sizeStateD, fifthState = sizeStateE, startValue = buttonSpacing, endValue = fabSpacing, factor = fabSizeStep), content = ButtonLabels2.firstSmallFabIcon)
        SmallFloatingActionButton(onClick = StateAnimationAction(kind = 1, firstState = sizeStateA, secondState = sizeStateB, thirdState = sizeStateC, fourthState = sizeStateD, fifthState = sizeStateE, startValue = buttonSpacing, endValue = fabSpacing, factor = fabSizeStep), content = ButtonLabels2.secondSmallFabIcon)
        SmallFloatingActionButton(onClick = StateAnimationAction(kind = 2, firstState = sizeStateA, secondState = sizeStateB, thirdState = sizeStateC, fourthState = sizeStateD, fifthState = sizeStateE, startValue = buttonSpacing, endValue = fabSpacing, factor = fabSizeStep), content = ButtonLabels2.thirdSmallFabIcon)
        FloatingActionButton(onClick = OptionalActionWrapper(6, onAction), content = ButtonLabels2.mainFabIcon)
    }
}
