/*
 * Draws either a WorkspaceDestination's icon or its label as composable content, with the int id
 * choosing which. Ids 0, 2 and 3 draw the icon; id 1 and every other id draw the label text looked
 * up from its string resource. Each branch first checks whether the work can be skipped. It then
 * wraps the drawing in an optional trace section whose start and end calls must stay paired.
 */
package ui.main;

import app.compose.lowered.IconKt;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PremiumShellItemLambda implements Function2 {
    /**
     * Fixed at construction; ids 0, 2 and 3 have identical bodies apart from their trace key and
     * description.
     */
    public final int id;
    /**
     * getIcon and getLabelRes are called on every run that is not skipped, so each drawing uses
     * whatever the destination returns at that moment.
     */
    public final WorkspaceDestination $item;

    public PremiumShellItemLambda(WorkspaceDestination workspaceDestination, int id) {
        this.id = id;
        this.$item = workspaceDestination;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.id) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // The second argument carries the change flags as a boxed Number; only its low two
                // bits decide whether to skip.
                int intValue = ((Number) changedArg).intValue();
                // Skips only when the low two bits equal 2 and the composer allows it: flags of 6
                // give 6 & 3 = 2 and may skip, while flags of 7 give 3 and always draw.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    // Skipping jumps past the whole group, so nothing is drawn and the destination
                    // is not read.
                    composer.skipToGroupEnd();
                } else {
                    // Tracing is optional; the matching traceEventEnd below is guarded by the same
                    // check, so start and end stay paired.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(825896460, intValue, -1, "com.galnemex.mikrotik.ui.main.PremiumWorkspaceShell.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PremiumWorkspaceShell.kt:152)");
                    }
                    // The icon is read from the destination at call time; every icon branch passes
                    // the other arguments unchanged.
                    IconKt.Icon_ww6aTOc(this.$item.getIcon(), null, null, 0L, composer, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1841215647, intValue, -1, "com.galnemex.mikrotik.ui.main.PremiumWorkspaceShell.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PremiumWorkspaceShell.kt:212)");
                    }
                    // stringResource resolves the label id within the current composition, so the
                    // text follows the active locale and configuration.
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(this.$item.getLabelRes(), composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1399732768, intValue, -1, "com.galnemex.mikrotik.ui.main.PremiumWorkspaceShell.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PremiumWorkspaceShell.kt:211)");
                    }
                    // Draws the icon exactly as id 0 does; only the trace key and description
                    // differ.
                    IconKt.Icon_ww6aTOc(this.$item.getIcon(), null, null, 0L, composer, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-183655536, intValue, -1, "com.galnemex.mikrotik.ui.main.PremiumWorkspaceShell.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PremiumWorkspaceShell.kt:240)");
                    }
                    IconKt.Icon_ww6aTOc(this.$item.getIcon(), null, null, 0L, composer, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1649736695, intValue, -1, "com.galnemex.mikrotik.ui.main.PremiumWorkspaceShell.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PremiumWorkspaceShell.kt:246)");
                    }
                    // Unlike id 1, this call passes 1 where id 1 passes 0 and uses different
                    // trailing flags, so the two label branches don't render identically.
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(this.$item.getLabelRes(), composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 0, 3072, 122878);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
