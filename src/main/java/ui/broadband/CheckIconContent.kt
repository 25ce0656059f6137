/*
 * Composable body, called with a Composer and a changed mask, that draws a 16 dp selected icon
 * when currentValue equals itemValue and draws nothing otherwise. Kotlin == is used, so two nulls
 * also count as a match.
 */
package ui.broadband

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.icons.AppIcons

class CheckIconContent(
    val currentValue: String?,
    val itemValue: String?
) : Function2<Any?, Any?, Any> {
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any {
        val composer = p1 as Composer
        val i: Int = (p2 as Number).toInt()
        // Skips only when the mask has the 2 bit set and the 1 bit clear and the composer allows
        // skipping. For example, i = 2 skips, while i = 3 or 0 runs the body.
        if ((i and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(315392488, i, -1, "com.galnemex.mikrotik.ui.broadband.SelectableTextField.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BroadbandScreen.kt:709)")
            }
            // Mark the option that matches the current value
            if (currentValue == itemValue) {
                IconKt.Icon_ww6aTOc(AppIcons.selectedIcon(), null, SizeKt.size_3ABfNKs(Modifier.Companion, 16.dp), 0L, composer, 432, 8)
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
        return Unit
    }
}
