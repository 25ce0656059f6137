/*
 * Draws the content of a button row: a fixed-size interface icon, a small spacer, a label that
 * fills the remaining width, and a down-arrow icon. The label is the constructor string unless it
 * is blank, in which case a string resource is shown. invoke receives the RowScope, the Composer
 * and change flags, and skips its body when those flags show no change and the composer is
 * skipping.
 */
package ui.accesspoints

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.unit.Dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

/**
 * Blank labels, including empty or whitespace-only text, fall back to the resource string.
 */
class InterfaceButtonContent(
    val label: String,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val rowScope = p1 as RowScope
        val composer = p2 as Composer
        val overlayMode = (p3 as Number).toInt()
        // When the bits under 6 are unset, the row scope's change state is computed here: 4 if it
        // changed, 2 if not.
        val bundle = if ((overlayMode and 6) == 0) {
            overlayMode or if (composer.changed(rowScope)) 4 else 2
        } else {
            overlayMode
        }
        // Worked case: flags 16 with an unchanged scope become 18, and 18 masked with 0x13 is 18,
        // so a skipping composer skips; a changed scope gives 20, which masks to 16, so the body
        // runs.
        if ((bundle and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -1571214234,
                    bundle,
                    -1,
                    "com.galnemex.mikrotik.ui.accesspoints.DiscoveryControlBar.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AccessPointsScreenV2.kt:1272)",
                )
            }
            val vector: ImageVector = AppIcons.interfaceIcon()
            // Both icons use this 16 dp size.
            val iconSize = 16f
            IconKt.Icon_ww6aTOc(
                vector,
                null,
                SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(iconSize)),
                0L,
                composer,
                432,
                8,
            )
            SpacerKt.Spacer(
                SizeKt.width_3ABfNKs(Modifier.Companion, Dp.constructor_impl(6f)),
                composer,
                6,
            )
            // The resource lookup is composable, so it sits in a replace group; slot positions
            // stay stable whether or not it runs.
            composer.startReplaceGroup(2113181945)
            val resolvedLabel = if (label.isBlank()) {
                StringResources_androidKt.stringResource(R.string.ap_v2_choose_interface, composer, 0)
            } else {
                label
            }
            composer.endReplaceGroup()
            // A weight of 1 makes the text take all width left after the fixed icons and spacer,
            // pushing the arrow to the end of the row.
            TextKt.Text__4IGK_g(
                resolvedLabel,
                RowScope.`weight$default`(rowScope, Modifier.Companion, 1.0f, false, 2, null),
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                MaterialTheme.getTypography(composer, MaterialTheme.`$stable`).bodySmall,
                composer,
                0,
                0,
                65532,
            )
            IconKt.Icon_ww6aTOc(
                AppIcons.keyboardArrowDown(),
                null,
                SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(iconSize)),
                0L,
                composer,
                432,
                8,
            )
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
        return Unit
    }
}
