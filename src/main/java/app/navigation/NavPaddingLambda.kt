package app.navigation

import accesspoints.AccessPointsScreen
import accesspoints.AccessPointsViewModel
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import dashboard.WarningAction
import androidx.navigation.NavController
import ui.networktree.NetworkTreeScreenV2

/**
 * Content of the access points (kind 0) and network tree (other kinds) destinations,
 * called with the scaffold's content padding.
 */
class NavPaddingLambda(
    @JvmField val kind: Int,
    @JvmField val navController: NavController,
    @JvmField val viewModel: AccessPointsViewModel
) : (PaddingValues, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: PaddingValues, p2: Composer, p3: Int) {
        when (kind) {
            0 -> {
                val ctx = p2
                val paddingValues = p1
                var dirty = p3
                if ((dirty and 6) == 0) {
                    // The low two bits of the changed mask are the padding slot: 4 means changed,
                    // 2 means same, 0 means the caller left it unknown, so the composer is asked
                    // here.
                    dirty = dirty or if (ctx.changed(paddingValues)) 4 else 2
                }
                // Nothing to recompose when the padding is unchanged and the composer may skip
                if ((dirty and 0x13) == 18 && ctx.skipping) {
                    ctx.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        // Trace start and end are paired and both guarded by the same check, so no
                        // end is emitted without a start.
                        traceEventStart(
                            475665158, dirty, -1,
                            "com.galnemex.mikrotik.ui.networkDiagnosticsNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:331)"
                        )
                    }
                    ctx.startReplaceGroup(1767750553)
                    // The callback is remembered inside a replace group and rebuilt only when the
                    // controller instance changes, so the screen gets a stable lambda across
                    // recompositions.
                    val changedInstance = ctx.changedInstance(navController)
                    var e = ctx.rememberedValue()
                    if (changedInstance || e === Composer.Empty) {
                        e = ComposableSingletons(navController, 4)
                        ctx.updateRememberedValue(e)
                    }
                    ctx.endReplaceGroup()
                    // When the access points name is not allowed the screen gets a null warning
                    // action and shows no warning entry.
                    val navActionLambda26 = if (isAllowedName("access_points")) WarningAction(navController, 26) else null
                    ctx.startReplaceGroup(1767755897)
                    val changedInstance1 = ctx.changedInstance(navController)
                    var valueCallback5 = ctx.rememberedValue()
                    if (changedInstance1 || valueCallback5 === Composer.Empty) {
                        valueCallback5 = ComposableSingletons(navController, 5)
                        ctx.updateRememberedValue(valueCallback5)
                    }
                    ctx.endReplaceGroup()
                    // Shifting the dirty mask left by 12 moves the padding bits into the fifth
                    // parameter slot; for example a changed flag of 4 becomes 0x4000, kept by the
                    // 0xe000 mask.
                    AccessPointsScreen(
                        viewModel, e as () -> Unit, navActionLambda26, valueCallback5 as () -> Unit, paddingValues,
                        ctx, (dirty shl 12) and 0xe000
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                val ctx = p2
                val paddingValues = p1
                var dirty = p3
                if ((dirty and 6) == 0) {
                    // Same padding slot logic as the access points branch: ask the composer only
                    // when the caller passed no knowledge.
                    dirty = dirty or if (ctx.changed(paddingValues)) 4 else 2
                }
                // Nothing to recompose when the padding is unchanged and the composer may skip
                if ((dirty and 0x13) == 18 && ctx.skipping) {
                    ctx.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            60338341, dirty, -1,
                            "com.galnemex.mikrotik.ui.networkDiagnosticsNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:350)"
                        )
                    }
                    ctx.startReplaceGroup(1767776826)
                    val changedInstance = ctx.changedInstance(navController)
                    var e = ctx.rememberedValue()
                    if (changedInstance || e === Composer.Empty) {
                        // A distinct remembered callback slot, so this branch never reuses the
                        // access points callbacks.
                        e = ComposableSingletons(navController, 6)
                        ctx.updateRememberedValue(e)
                    }
                    ctx.endReplaceGroup()
                    val navActionLambda26 = if (isAllowedName("network_tree")) WarningAction(navController, 26) else null
                    // Padding is the fourth parameter here, so the shift is 9: a changed flag of 4
                    // becomes 0x800 inside the 0x1c00 mask.
                    NetworkTreeScreenV2(
                        viewModel, e as () -> Unit, navActionLambda26, paddingValues,
                        ctx, (dirty shl 9) and 0x1c00
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }
}
