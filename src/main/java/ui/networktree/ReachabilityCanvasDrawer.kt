/*
 * Draws a connector curve from each node's parent to the node, on a grid of cells offset by
 * padding. Each curve takes the color of the child's reachability status and ends in a small dot
 * at the child's top center. Parent cells are looked up by key in a map built on each draw. Nodes
 * with no parent key, or whose parent is not in the list, get no curve. A curve is skipped only
 * when both of its endpoints lie beyond the same edge of the minX..maxX, minY..maxY bounds.
 */
package ui.networktree

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import com.galnemex.mikrotik.data.model.DeviceReachabilityStatus
import app.topology2.FlatNode
import java.util.ArrayList

/**
 * Draws parent-to-child connector curves, colored by the child's reachability status,
 * skipping those that lie entirely outside the visible bounds.
 */
internal class ReachabilityCanvasDrawer(
    private val nodes: ArrayList<FlatNode>,
    private val padding: Float,
    private val cellWidth: Float,
    private val nodeWidth: Float,
    private val cellHeight: Float,
    private val nodeHeight: Float,
    private val minX: Float,
    private val maxX: Float,
    private val minY: Float,
    private val maxY: Float
) : Function1<DrawScope, Unit> {
    override fun invoke(scope: DrawScope) {
                val drawScope = scope
                val nodes = this.nodes
                // When two nodes share a key, associateBy keeps the last one, so children link to
                // that node's cell.
                val fromMap = nodes.associateBy({ mapNodeKey(it) }, { Pair(it.col, it.row) })
                nodes.forEach {
                    val node = it
                    val parentKey = node.parentKey
                    if (parentKey != null) {
                        val from = (fromMap[parentKey] ?: null)
                        if (from != null) {
                            val fromCol = from.first
                            val fromRow = from.second
                            // The parent anchor is the horizontal center of its cell. For example,
                            // padding 16, col 2, cellWidth 200 and nodeWidth 160 give fx = 16 +
                            // 400 + 80 = 496.
                            val fx = padding + fromCol * cellWidth + (nodeWidth / 2f)
                            val fy = fromRow * cellHeight + padding + (nodeHeight / 2f)
                            // bottom is the parent's lower edge, where a curve to a child in the
                            // same column starts. ty is the child's top edge, where every curve
                            // ends.
                            val bottom = fromRow * cellHeight + padding + nodeHeight
                            val tx = padding + node.col * cellWidth + (nodeWidth / 2f)
                            val ty = node.row * cellHeight + padding
                            // A curve whose ends lie outside on opposite sides still passes these
                            // tests and is drawn. The vertical tests use bottom rather than fy,
                            // even for curves that start from a side.
                            if (fx >= minX || tx >= minX) {
                                if (fx <= maxX || tx <= maxX) {
                                    if (bottom >= minY || ty >= minY) {
                                        if (bottom <= maxY || ty <= maxY) {
                                            val color = when (node.device.reachabilityStatus) {
                                                DeviceReachabilityStatus.ONLINE -> Color(0xFF3B82F6)
                                                DeviceReachabilityStatus.OFFLINE -> Color(0xFFEF4444)
                                                DeviceReachabilityStatus.UNKNOWN -> Color(0xFF94A3B8)
                                            }
                                            // A child to the left or right starts the curve at the
                                            // matching side edge of the parent, at mid-height. A
                                            // child in the same column starts it at the bottom
                                            // center. For example, fx 496, tx 296 and nodeWidth
                                            // 160 give startX 416.
                                            val startX = (if (tx < fx) {
                                                fx - (nodeWidth / 2f)
                                            } else {
                                                if (tx > fx) {
                                                    fx + (nodeWidth / 2f)
                                                } else {
                                                    fx
                                                }
                                            }).toFloat()
                                            val startY = (if (tx == fx) {
                                                bottom
                                            } else {
                                                fy
                                            }).toFloat()
                                            val drawPath = Path()
                                            drawPath.moveTo(startX, startY)
                                            if (tx == fx) {
                                                // Every point shares one x, so this curve is a
                                                // straight vertical segment. For example, bottom 136
                                                // and ty 200 give control points 28.8 in from each
                                                // end.
                                                val yCtrl = (ty - bottom) * 0.45f
                                                drawPath.cubicTo(fx, bottom + yCtrl, tx, ty - yCtrl, tx, ty)
                                            } else {
                                                // The first control point sits halfway across at the
                                                // start height, and the second sits above the child,
                                                // halfway down. The line therefore leaves the parent
                                                // sideways and enters the child's top from above.
                                                val midX = startX + ((tx - startX) * 0.5f)
                                                drawPath.cubicTo(midX, startY, tx, ty - ((ty - startY) * 0.5f), tx, ty)
                                            }
                                            drawScope.drawPath(
                                                path = drawPath,
                                                color = (color),
                                                style = (Stroke(
                                                    width = 2.5f,
                                                    cap = StrokeCap.Companion.Round
                                                ))
                                            )
                                            // The dot marks where the connector meets the child's
                                            // top edge.
                                            drawScope.drawCircle(color = color, radius = 3f, center = Offset(tx, ty))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
    }
}
