/*
 * Packs several unrelated callbacks into one (Any?) -> Any? class. kind picks the branch, and
 * first, second and the argument are cast to the types that branch needs, so each kind must be
 * paired with matching values or the casts throw. Kind 0 writes text into a list state, 2 applies
 * a diagnostics report, 3 draws a ring of arcs, any other kind adds list rows, and kind 1 forwards
 * to RecomposeScopeImpl.a.
 */
package ui.registration

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composition
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import collection.ValueHolder
import ui.about.SelectableItemButton
import ui.diagnostics.DiagnosticsViewModel
import app.dashboard.IndexedInvoker
import app.dashboard.ListItemAccessor
import lookup.BooleanLookup
import modifiers.ModifierFactory
import diagnostics.DeepReport

/**
 * Single-argument callback whose behaviour is chosen by [kind].
 * [number] is a list position, a run id or a total, depending on the kind.
 */
class UiLambda(
    private val number: Int,
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : (Any?) -> Any? {

    /**
     * This diagnostics shortcut fixes kind to 2, with number holding the run id the report belongs
     * to.
     */
    constructor(number: Int, viewModel: DiagnosticsViewModel, selected: Set<*>) :
        this(number, 2, viewModel, selected)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val values = first as MutableState<List<String>>
                val error = second as MutableState<String?>
                val value = arg as String
                // The list is copied and the copy assigned back, so the state receives a new list
                // object rather than a changed one.
                val list = values.value.toMutableList()
                // Pad the list so that the position exists
                while (list.size <= number) {
                    list.add("")
                }
                // E.g. number 3 with ["a"] pads to ["a", "", "", ""], then position 3 takes the
                // new text.
                list[number] = value
                values.value = list
                // Any error is cleared once a value is stored.
                error.value = null
                Unit
            }
            1 -> RecomposeScopeImpl.a(
                first as RecomposeScopeImpl,
                number,
                second as ValueHolder?,
                arg as Composition
            )
            2 -> {
                val viewModel = first as DiagnosticsViewModel
                val selected = second as Set<*>
                val report = arg as DeepReport
                // Only the current run may update the state
                if (number == viewModel.runId) {
                    val state = viewModel.state
                    state.value = state.value.copy(
                        results = BooleanLookup.build(viewModel.config, report, selected)
                    )
                }
                Unit
            }
            3 -> {
                val segments = first as List<*>
                val colors = second as List<*>
                val scope = arg as DrawScope
                // Here number is the total the arcs are shares of. The diameter is the smaller
                // side minus the 14-pixel stroke, and the 7-pixel inset keeps the stroke inside
                // the canvas.
                val diameter = scope.size.minDimension - 14f
                val half = 14f / 2
                val topLeft = Offset(half, half)
                val arcSize = Size(diameter, diameter)
                // One arc per non-empty segment, starting at the top
                var startAngle = -90f
                segments.forEachIndexed { i, segment ->
                    val count = ((segment as Pair<*, *>).second as Number).toInt()
                    // A zero-count segment draws nothing and leaves the angle unchanged, but index
                    // i still picks the color, so colors stay tied to segment positions.
                    if (count > 0) {
                        // This is the segment's share of the full circle: 3 out of a total of 10
                        // sweeps 108 degrees.
                        val sweep = count.toFloat() / number * 360f
                        scope.drawArc(
                            color = ModifierFactory.itemAt(i, colors) as Color,
                            startAngle = startAngle,
                            sweepAngle = sweep,
                            useCenter = false,
                            topLeft = topLeft,
                            size = arcSize,
                            style = Stroke(width = 14f, cap = StrokeCap.Butt)
                        )
                        // Adding the sweep makes the next arc begin where this one ended.
                        startAngle += sweep
                    }
                }
                Unit
            }
            else -> {
                val items = first as List<*>
                val onSelect = second as Function1<*, *>
                val scope = arg as LazyListScope
                val keyOf = androidx.compose.ui.text.f_2(5)
                // One row is added per item; SelectableItemButton receives number, onSelect and
                // the whole list to build each row.
                scope.items(
                    items.size,
                    IndexedInvoker(keyOf, items, 26),
                    ListItemAccessor(26, items, false),
                    composableLambdaInstance(-1091073711, true, SelectableItemButton(number, onSelect, items))
                )
                Unit
            }
        }
    }
}
