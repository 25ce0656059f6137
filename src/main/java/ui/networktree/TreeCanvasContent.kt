/*
 * Lays out the topology tree as a clipped, zoomable surface. The outer box writes its pixel size
 * into the shared canvasWidth and canvasHeight states and reports that size through onNodeClick.
 * It also routes gestures to a PointerGestureHandler, which shares the scroll, zoom, selection,
 * hover, highlight and focus states. Inside, a graphics layer scales and translates a box of
 * nodeWidth by nodeHeight pixels. ReachabilityCanvasDrawer paints a Canvas there first, and node
 * cards are placed after it, so the cards sit on top of the drawing.
 */
package ui.networktree

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Density
import com.galnemex.mikrotik.domain.usecase.BuildTopologyTreeUseCase.V2FlatNode

class TreeCanvasContent(
    val onNodeClick: (Float, Float) -> Unit,
    val scrollX: State<Float>,
    val scrollY: State<Float>,
    val zoomState: State<Float>,
    val selectionState: State<Float>,
    val hoverState: State<Float>,
    val nodeSpacing: Float,
    val highlightState: State<String?>,
    val focusState: State<String?>,
    val canvasWidth: MutableFloatState,
    val canvasHeight: MutableFloatState,
    val density: Density,
    val zoom: Float,
    val panX: Float,
    val panY: Float,
    val nodeWidth: Float,
    val nodeHeight: Float,
    val nodes: ArrayList<V2FlatNode>,
    val nodeOffsetX: Float,
    val nodeOffsetY: Float,
    val cellWidth: Float,
    val cellHeight: Float,
    val viewLeft: Float,
    val viewRight: Float,
    val viewTop: Float,
    val viewBottom: Float,
    val interfaceNames: Map<String, String>,
    val nodeIndexCounts: Map<String, Int>,
    val selectedKeys: Set<String>,
    val onInterfaceTap: (V2FlatNode) -> Unit,
    val mergeKeyLabels: Map<String, String>,
    val onMergeTap: (V2FlatNode) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val canvasModifier = Modifier
            .fillMaxSize()
            .clipToBounds()
            .onSizeChanged {
                canvasWidth.floatValue = it.width.toFloat()
                canvasHeight.floatValue = it.height.toFloat()
                // Runs on every size change after both states are set, so the callback receives
                // the new width and height in pixels.
                onNodeClick(canvasWidth.floatValue, canvasHeight.floatValue)
            }
            .pointerInput(
                Unit,
                remember(
                    scrollX, scrollY, zoomState, selectionState, hoverState,
                    nodeSpacing, highlightState, focusState
                ) {
                    // pointerInput is keyed on Unit, so key changes never restart its gesture
                    // coroutine; remember only reuses the handler while the listed states and
                    // spacing stay equal. canvasWidth and canvasHeight are not keys; the handler
                    // gets the state objects themselves, so it can read later sizes from them.
                    PointerGestureHandler(
                        nodeSpacing, scrollX, scrollY, zoomState, selectionState,
                        hoverState, canvasWidth, canvasHeight, highlightState, focusState
                    )
                }
            )

        androidx.compose.foundation.layout.Box(canvasModifier) {
            // Pixel sizes are converted to dp with the given density, so the layer spans nodeWidth
            // by nodeHeight pixels; its layer block is rebuilt only when zoom or pan changes.
            val layerModifier = Modifier
                .size(nodeWidth.let { with(density) { it.toDp() } }, nodeHeight.let { with(density) { it.toDp() } })
                .graphicsLayer(remember(zoom, panX, panY) { ScaleTranslateLayerBlock(zoom, panX, panY) })
            androidx.compose.foundation.layout.Box(layerModifier) {
                androidx.compose.foundation.Canvas(
                    modifier = Modifier.fillMaxSize(),
                    onDraw = remember(
                        nodes, nodeSpacing, nodeOffsetX, nodeOffsetY, cellWidth,
                        cellHeight, viewLeft, viewRight, viewTop, viewBottom
                    ) {
                        // Recreated only when the node list or any geometry or view-bound value it
                        // receives changes.
                        ReachabilityCanvasDrawer(
                            nodes, nodeSpacing, nodeOffsetX, nodeOffsetY, cellWidth,
                            cellHeight, viewLeft, viewRight, viewTop, viewBottom
                        )
                    }
                )
                for (node in nodes) {
                    val col = node.col
                    val port = node.bridgePort
                    // This gives the cell origin in layer pixels. With nodeSpacing 16, nodeOffsetX
                    // 100 and cellWidth 80, a node at col 2, row 3 sits at px 216, py 256.
                    val px = nodeSpacing + col * nodeOffsetX
                    val py = nodeSpacing + node.row * cellWidth
                    // Skip nodes lying outside the visible area
                    if (px + nodeOffsetY < viewLeft || px > viewRight ||
                        py + cellHeight < viewTop || py > viewBottom
                    ) continue
                    // Edges count as visible: with nodeOffsetY 90, the node above is kept for
                    // viewLeft 306, since 216 + 90 is not below it, and is skipped at 307. Kept
                    // cards get the fixed NODE_WIDTH by NODE_HEIGHT size, not the pixel cell
                    // values.
                    val offsetModifier = Modifier
                        .offset(
                            x = with(density) { px.toDp() },
                            y = with(density) { py.toDp() }
                        )
                        .size(NODE_WIDTH, NODE_HEIGHT)
                    androidx.compose.foundation.layout.Box(offsetModifier) {
                        // A node with a bridge port gets a bridge-port card; any other node gets a
                        // device card labelled through mergeKeyLabels by its device's merge key.
                        if (port != null) {
                            val key = mapNodeKey(node)
                            // Missing lookups fall back to a null interface name and an index
                            // count of 0; selection is membership of the mapNodeKey key in
                            // selectedKeys. The click object is remembered per callback and node.
                            BridgePortNodeCard(
                                node = node,
                                interfaceName = interfaceNames[port.interfaceName],
                                indexCount = nodeIndexCounts[key] ?: 0,
                                isSelected = key in selectedKeys,
                                onClick = remember(onInterfaceTap, node) { CallbackInvoker(onInterfaceTap, node, 0) },
                            )
                        } else {
                            DeviceNodeCard(
                                node = node,
                                mergeKeyLabel = mergeKeyLabels[node.device.mergeKey],
                                onClick = remember(onMergeTap, node) { CallbackInvoker(onMergeTap, node, 1) },
                            )
                        }
                    }
                }
            }
        }
    }
}
