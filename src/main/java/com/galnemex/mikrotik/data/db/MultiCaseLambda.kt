/*
 * Picks one of three behaviours by caseIndex, sharing one captured object and one captured Long.
 * Case 0 sends the object as a string, the Long and a SQLiteConnection to a DAO statement helper.
 * Case 1 draws a ring chart in a DrawScope from name and size pairs, with the Long as the total.
 * Other indices merge diagnosis rows into a SessionViewModel's state, but only while the Long
 * equals its current generation.
 */
package com.galnemex.mikrotik.data.db

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import app.ui.files.FilesComponents
import app.ui.subscribers.DiagnosisRow
import app.ui.subscribers.SessionViewModel
import kotlinx.coroutines.flow.update
import util.ModifierFactory
import androidx.sqlite.SQLiteConnection

public class MultiCaseLambda(
    public open val captured1: Any,
    public open val caseIndex: Int,
    public open val captured2: Long,
) : (Any) -> Any {
    public override fun invoke(p: Any): Any =
        when (caseIndex) {
            0 -> {
                CustomNotificationDao_Impl.setRouterScriptIdStatement(captured1 as String, captured2, p as SQLiteConnection)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val entries: List<Pair<String, Long>> = captured1 as List<Pair<String, Long>>
                val scope: DrawScope = p as DrawScope
                val size: kotlin.Float = 18f
                val canvasSize: Size = scope.size
                val minimumCanvasSize: kotlin.Float = canvasSize.minDimension
                // The stroke is centred on the arc, so shrinking by the stroke width and
                // offsetting by half keeps it inside the canvas. For example, a 200 by 300 canvas
                // gives a 182 diameter at (9, 9).
                val diameter: kotlin.Float = minimumCanvasSize - size
                val topLeftOffset: Offset = Offset(size / 2, size / 2)
                val arcSize: Size = Size(diameter, diameter)
                // Minus 90 degrees starts the first slice at the top.
                var startAngle: kotlin.Float = -90f
                // Draws at most eight slices, each sized by its share of the total
                entries.take(8).forEachIndexed { order, slice ->
                    val mbSize: kotlin.Long = slice.second
                    // The sweep is the slice's share of captured2, scaled to 360 degrees; 250 of
                    // 1000 gives 90. A captured2 of zero makes the sweeps infinite or NaN.
                    val sweepAngle: kotlin.Float = mbSize.toFloat() / captured2 * 360f
                    scope.drawArc(
                        color = ModifierFactory.itemAt(order, FilesComponents.chartPalette),
                        startAngle = startAngle,
                        sweepAngle = sweepAngle,
                        useCenter = false,
                        topLeft = topLeftOffset,
                        size = arcSize,
                        style = Stroke(
                            width = size,
                            cap = StrokeCap.Butt,
                        ),
                    )
                    startAngle += sweepAngle
                }
            }
            else -> {
                val viewModel: SessionViewModel = captured1 as SessionViewModel
                @Suppress("UNCHECKED_CAST")
                val rows: List<DiagnosisRow> = p as List<DiagnosisRow>
                // Results of an outdated run are ignored
                if (viewModel.generation == captured2) {
                    // New rows go before the existing ones, while an empty result clears every
                    // row.
                    viewModel.state.update { current -> current.copy(rows = if (rows.isEmpty()) emptyList() else rows + current.rows) }
                }
                Unit
            }
        }
}
