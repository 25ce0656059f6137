/*
 * Builds a search bar inside an animated visibility scope. It derives the query text, match count
 * and one-based position from shared tree state, and wraps that state in remembered callback
 * objects. The callbacks hold the same state holders the caller passed in, so their writes reach
 * the caller directly. The next recomposition then reads the new query and step index back into
 * the bar.
 */
package ui.networktree

import app.dashboard.StateResetAction2
import app.login.ItemSelector
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
fun AnimatedVisibilityScope.NetworkTreeAnimatedContent(
    selectedNodeName: MutableState<String>,
    nodes: MutableList<HierarchyNode>,
    nodeHeight: Float,
    horizontalGap: Float,
    verticalGap: Float,
    indent: Float,
    minScale: Float,
    maxScale: Float,
    padding: Float,
    expandedNodeId: MutableState<String?>,
    stepIndex: MutableIntState,
    offsetX: MutableFloatState,
    offsetY: MutableFloatState,
    scale: MutableFloatState,
    viewportWidth: MutableFloatState,
    viewportHeight: MutableFloatState
) {
    // Plain aliases of the parameters that add no state of their own; they only name the values
    // used as remember keys and constructor arguments.
    val selectedNodeNameState = selectedNodeName
    val nodesState = nodes
    val nodeHeightState = nodeHeight
    val horizontalGapState = horizontalGap
    val verticalGapState = verticalGap
    val indentState = indent
    val minScaleState = minScale
    val maxScaleState = maxScale
    val paddingState = padding
    val expandedNodeIdState = expandedNodeId
    val stepIndexState = stepIndex
    val offsetXState = offsetX
    val offsetYState = offsetY
    val scaleState = scale
    val viewportWidthState = viewportWidth
    val viewportHeightState = viewportHeight
    val currentQuery = selectedNodeName.value
    // Keyed only on the query state, so the selector survives recompositions and is rebuilt only
    // if a different state holder is passed.
    val onQueryChange = remember(selectedNodeNameState) {
        ItemSelector(selectedNodeNameState, stepIndexState, 1)
    }
    val matchCount = nodesState.size
    // Turns the zero-based step into the one-based position shown, with 0 kept for an empty list;
    // a stepIndex of 2 over five nodes shows 3 of 5.
    val currentMatchIndex = if (nodesState.isEmpty()) 0 else stepIndex.intValue + 1
    // The float and int states are not keys because the stepper reads them through their holders;
    // a new nodes list or any changed layout number rebuilds it.
    val onPreviousMatch = remember(
        nodesState,
        nodeHeightState,
        horizontalGapState,
        verticalGapState,
        indentState,
        minScaleState,
        maxScaleState,
        paddingState
    ) {
        PageStepper(
            curPageIndex = 0,
            nodes = nodesState,
            stepIndex = stepIndexState,
            nodeHeight = nodeHeightState,
            horizontalGap = horizontalGapState,
            verticalGap = verticalGapState,
            indent = indentState,
            minScale = minScaleState,
            offsetX = offsetXState,
            offsetY = offsetYState,
            scale = scaleState,
            maxScale = maxScaleState,
            padding = paddingState,
            viewportWidth = viewportWidthState,
            viewportHeight = viewportHeightState
        )
    }
    val onNextMatch = remember(
        nodesState,
        nodeHeightState,
        horizontalGapState,
        verticalGapState,
        indentState,
        minScaleState,
        maxScaleState,
        paddingState
    ) {
        // Identical to the stepper above except that curPageIndex is 1 instead of 0.
        PageStepper(
            curPageIndex = 1,
            nodes = nodesState,
            stepIndex = stepIndexState,
            nodeHeight = nodeHeightState,
            horizontalGap = horizontalGapState,
            verticalGap = verticalGapState,
            indent = indentState,
            minScale = minScaleState,
            offsetX = offsetXState,
            offsetY = offsetYState,
            scale = scaleState,
            maxScale = maxScaleState,
            padding = paddingState,
            viewportWidth = viewportWidthState,
            viewportHeight = viewportHeightState
        )
    }
    val onClear = remember(expandedNodeIdState, selectedNodeNameState) {
        StateResetAction2(expandedNodeIdState, selectedNodeNameState, 20)
    }
    SearchBar(
        currentQuery = currentQuery,
        onQueryChange = onQueryChange,
        matchCount = matchCount,
        currentMatchIndex = currentMatchIndex,
        onPreviousMatch = onPreviousMatch,
        onNextMatch = onNextMatch,
        onClear = onClear
    )
}
