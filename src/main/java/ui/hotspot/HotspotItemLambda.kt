package ui.hotspot

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import app.ui.ModifierFactory

internal object HotspotItemLambda : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as LazyItemScope
        val composer = p2 as Composer
        val n = (p3 as Number).toInt()
        // The masked value 16 means no argument changed, so a skipping composer can reuse the last
        // output.
        if ((n and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                // The trace marks are emitted only while a trace is in progress.
                traceEventStart(-1671617360, n, -1, "com.galnemex.mikrotik.ui.hotspot.ComposableSingletons\$HotspotScreenKt.lambda-49.<anonymous> (HotspotScreen.kt:1050)")
            }
            // The helper emits the item content and reports whether tracing is in progress.
            if (ModifierFactory.emitAndCheckTrace(72, Modifier, composer, 6)) {
                // The end mark pairs with the start mark above and is emitted only when the helper
                // reports tracing.
                traceEventEnd()
            }
        }
        return Unit
    }
}
