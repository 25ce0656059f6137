package app.navigation

import app.compose.helpers.ComposableBridge

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.backup.coroutines.MultiPurposeSuspendLambda
import kotlinx.coroutines.CoroutineScope
import androidx.navigation.NavController
import app.ui.pdf.PdfRendererHandle
import app.ui.pdf.PdfPageCard
import app.ui.pdf.getStateInt

/**
 * Two-argument composable lambdas: kind 0 is a system tools destination that launches an
 * effect keyed on its route, other kinds render one page card of the PDF viewer list (the item
 * scope and the page index).
 */
class ScreenLambda2(
    @JvmField val kind: Int,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?
) : @Composable (Any?, Any?) -> Unit {
    /** Function4's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3, p4)
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val navController = secondary as NavController
                val route = primary as String
                val e = remember(navController, route) {
                    MultiPurposeSuspendLambda(navController, route, null, 9)
                }
                // Keyed on the route, so the effect restarts when the route changes and is
                // cancelled when it leaves composition.
                LaunchedEffect(route, e as suspend CoroutineScope.() -> Unit)
            }
            else -> {
                val pageIndex = (p2 as Number).toInt()
                val renderer = primary as PdfRendererHandle
                val pageCount = secondary as MutableState<Int>
                // Reading the page count state here subscribes this item to count changes.
                val valueStateInt = getStateInt(pageCount)
                PdfPageCard(renderer, pageIndex, pageIndex + 1, valueStateInt)
            }
        }
    }
}
