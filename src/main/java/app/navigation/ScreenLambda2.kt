package app.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.backup.coroutines.MultiPurposeSuspendLambda
import kotlinx.coroutines.CoroutineScope
import androidx.navigation.NavController
import pdf.PdfPageCard
import app.ui.pdf.PdfRendererHandle
import pdf.getStateInt

/**
 * Four-argument composable lambdas: kind 0 is a system tools destination that launches an
 * effect keyed on its route, other kinds render one page card of the PDF viewer list.
 */
class ScreenLambda2(
    @JvmField val kind: Int,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?
) : (Any?, Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val ctx = p3 as Composer
                val dirty = (p4 as Number).toInt()
                val navController = secondary as NavController
                val route = primary as String
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1604107851, dirty, -1,
                        "com.galnemex.mikrotik.ui.systemToolsNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:1073)"
                    )
                }
                ctx.startReplaceGroup(1401461238)
                // Using or rather than || asks the composer about both inputs every time, keeping
                // its slot reads in a fixed order.
                val invalid = ctx.changedInstance(navController) or ctx.changed(route)
                var e = ctx.rememberedValue()
                if (invalid || e === Composer.Empty) {
                    e = MultiPurposeSuspendLambda(navController, route, null, 9)
                    ctx.updateRememberedValue(e)
                }
                ctx.endReplaceGroup()
                // Keyed on the route, so the effect restarts when the route changes and is
                // cancelled when it leaves composition.
                LaunchedEffect(route, e as suspend CoroutineScope.() -> Unit, ctx, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            else -> {
                val pageIndex = (p2 as Number).toInt()
                val ctx = p3 as Composer
                var dirty = (p4 as Number).toInt()
                if ((dirty and 0x30) == 0) {
                    // For this lambda the page index is the second parameter, whose slot is bits
                    // 0x30: 32 means changed, 16 means same.
                    dirty = dirty or if (ctx.changed(pageIndex)) 32 else 16
                }
                // Nothing to recompose when the page index is unchanged and the composer may skip
                if ((dirty and 0x91) == 144 && ctx.skipping) {
                    ctx.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            89132294, dirty, -1,
                            "com.galnemex.mikrotik.ui.pdf.PdfViewerScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PdfViewerScreen.kt:287)"
                        )
                    }
                    val renderer = primary as PdfRendererHandle
                    val pageCount = secondary as MutableState<Int>
                    // Reading the page count state here subscribes this item to count changes.
                    val valueStateInt = getStateInt(pageCount)
                    PdfPageCard(
                        renderer, pageIndex, pageIndex + 1, valueStateInt, ctx, dirty and 0x70
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
        return Unit
    }
}
