/*
 * Supplies three fixed pieces of composable content, selected by id: id 0 draws nothing, id 1
 * draws the search-tools label and every other id draws the search icon. Each body reads the
 * change flags and skips when the low two bits are 2 and the composer is skipping. Otherwise it
 * draws inside a trace section that opens only when tracing is active. The static instances are
 * the ones wrapped by the singleton holder classes.
 */
package ui.main;

import app.compose.lowered.IconKt;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.galnemex.mikrotik.R;

import app.icons.AppIcons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WorkspaceLambda implements Function2 {
    /**
     * Wrapped by PremiumShellSingletons.lambda1.
     */
    public static final WorkspaceLambda instance0 = new WorkspaceLambda(0);
    /**
     * Wrapped by WorkspaceHubSingletons.lambda3; draws the search label.
     */
    public static final WorkspaceLambda instance1 = new WorkspaceLambda(1);
    /**
     * Wrapped by WorkspaceHubSingletons.lambda4; id 2 has no case of its own and falls through to
     * the default icon branch.
     */
    public static final WorkspaceLambda instance2 = new WorkspaceLambda(2);

    public final int id;

    public WorkspaceLambda(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.id) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // Flags with low bits 2, such as 2 or 6, skip the group when the composer is
                // skipping; flags of 3 never skip.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(615648844, intValue, -1, "com.galnemex.mikrotik.ui.main.ComposableSingletons$PremiumWorkspaceShellKt.lambda-1.<anonymous> (PremiumWorkspaceShell.kt:205)");
                    }
                    // Nothing is drawn between the trace calls, so this content takes part in
                    // composition but shows nothing.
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
                        ComposerKt.traceEventStart(1967639386, intValue, -1, "com.galnemex.mikrotik.ui.main.ComposableSingletons$WorkspaceHubKt.lambda-3.<anonymous> (WorkspaceHub.kt:100)");
                    }
                    // The text comes from a string resource rather than a literal, so it follows
                    // the app's localized strings.
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.w5_search_tools, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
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
                        ComposerKt.traceEventStart(-661454215, intValue, -1, "com.galnemex.mikrotik.ui.main.ComposableSingletons$WorkspaceHubKt.lambda-4.<anonymous> (WorkspaceHub.kt:101)");
                    }
                    // The icon comes from AppIcons rather than from a destination, so every use of
                    // this content shows the same search icon.
                    IconKt.Icon_ww6aTOc(AppIcons.getSearchIcon(), null, null, 0L, composer, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
