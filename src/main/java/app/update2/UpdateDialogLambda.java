/*
 * Draws the fixed content slots of the update dialog through one Function2 whose kind picks what
 * to draw. Kinds 0, 2 and 5 draw the system-update icon with the theme's primary color, and kinds
 * 1, 3 and 6 draw the dialog title string. Kind 4 draws nothing, and kind 7 or any other value
 * draws the downloading string. Each instance is made once as a static field, and
 * UpdateDialogSingletons wraps it in a ComposableLambda whose key equals the trace key of the
 * matching branch. Every branch runs in the same order: skip check, optional trace start, content,
 * optional trace end.
 */
package app.update2;

import app.compose.lowered.IconKt;
import androidx.compose.material3.MaterialTheme;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.icons.AppIcons;

import com.galnemex.mikrotik.R;

import kotlin.jvm.functions.Function2;


import kotlin.Unit;
import app.compose.lowered.ColorSchemeKt;

public final class UpdateDialogLambda implements Function2 {

    /**
     * Shared instances, one per kind, and the number in each name matches the singleton it backs.
     * For example, iconLambda11 is kind 0 and feeds UpdateDialogSingletons.lambda11, which has key
     * -2044189492.
     */
    public static final UpdateDialogLambda iconLambda11 = new UpdateDialogLambda(0);
    public static final UpdateDialogLambda titleLambda12 = new UpdateDialogLambda(1);
    public static final UpdateDialogLambda iconLambda3 = new UpdateDialogLambda(2);
    public static final UpdateDialogLambda titleLambda4 = new UpdateDialogLambda(3);
    public static final UpdateDialogLambda emptyLambda5 = new UpdateDialogLambda(4);
    public static final UpdateDialogLambda iconLambda6 = new UpdateDialogLambda(5);
    public static final UpdateDialogLambda titleLambda7 = new UpdateDialogLambda(6);
    public static final UpdateDialogLambda downloadingLambda8 = new UpdateDialogLambda(7);
    /**
     * Branch selector for invoke. Values 0 to 6 each have their own case, and every other value
     * falls to default.
     */
    public final int kind;

    public UpdateDialogLambda(int kind) {
        this.kind = kind;
    }

    /**
     * Called by the runtime with a Composer and a boxed changed mask. Drawing happens as a side
     * effect through the composer, and every path returns Unit.
     */
    @Override
    public final Object invoke(Object composerIn, Object changedIn) {
        // Cast through Number, so any boxed numeric type is accepted. Any other type throws
        // ClassCastException.
        int changed = ((Number) changedIn).intValue();
        Unit result = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerIn;
                // When the low two bits of changed equal 2 and the composer reports it may skip,
                // the group is skipped and earlier output is kept. For example, changed = 6 gives
                // 6 & 3 = 2 and can skip, while changed = 1 gives 1 and always draws.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return result;
                }
                // Tracing runs only while a trace is in progress. The key -2044189492 is the same
                // one UpdateDialogSingletons.lambda11 registers, which ties these events to that
                // singleton.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-2044189492, changed, -1, "com.galnemex.mikrotik.ui.update.ComposableSingletons$AppUpdateDialogKt.lambda-11.<anonymous> (AppUpdateDialog.kt:89)");
                }
                // Passes the system-update icon, two nulls and the primary color read from the
                // current MaterialTheme color scheme through this composer.
                IconKt.Icon_ww6aTOc(AppIcons.systemUpdateIcon(), null, null, ColorSchemeKt.getPrimary_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 48, 4);
                // traceEventEnd is called only when a trace is in progress, which pairs it with
                // the start call above. Both paths return Unit.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return result;
                }
                return result;
            case 1:
                Composer composer2 = (Composer) composerIn;
                if ((changed & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    return result;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1857778859, changed, -1, "com.galnemex.mikrotik.ui.update.ComposableSingletons$AppUpdateDialogKt.lambda-12.<anonymous> (AppUpdateDialog.kt:95)");
                }

                // Looks up the dialog title string resource through the composer and passes it to
                // Text, with every other parameter left null, zero or false.
                TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.app_update_dialog_title, composer2, 0), null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return result;
                }
                return result;
            // Kind 2 repeats the kind 0 icon under its own trace key, -654065341, which matches
            // UpdateDialogSingletons.lambda3.
            case 2:
                Composer composer3 = (Composer) composerIn;
                if ((changed & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                    return result;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-654065341, changed, -1, "com.galnemex.mikrotik.ui.update.ComposableSingletons$AppUpdateDialogKt.lambda-3.<anonymous> (AppUpdateDialog.kt:35)");
                }
                IconKt.Icon_ww6aTOc(AppIcons.systemUpdateIcon(), null, null, ColorSchemeKt.getPrimary_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer3, MaterialTheme.$stable)), composer3, 48, 4);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return result;
                }
                return result;
            // Kind 3 repeats the kind 1 title under key -368929438, which matches lambda4.
            case 3:
                Composer composer4 = (Composer) composerIn;
                if ((changed & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                    return result;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-368929438, changed, -1, "com.galnemex.mikrotik.ui.update.ComposableSingletons$AppUpdateDialogKt.lambda-4.<anonymous> (AppUpdateDialog.kt:41)");
                }
                TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.app_update_dialog_title, composer4, 0), null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer4, 0, 0, 131070);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return result;
                }
                return result;
            // Kind 4 does only the skip check and the trace calls and emits no content, so the
            // slot it fills stays empty.
            case 4:
                Composer composer5 = (Composer) composerIn;
                if ((changed & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                    return result;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-131768817, changed, -1, "com.galnemex.mikrotik.ui.update.ComposableSingletons$AppUpdateDialogKt.lambda-5.<anonymous> (AppUpdateDialog.kt:80)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return result;
                }
                return result;
            // Kind 5 is another copy of the icon branch, under key 1576285996 (lambda6).
            case 5:
                Composer composer6 = (Composer) composerIn;
                if ((changed & 3) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                    return result;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1576285996, changed, -1, "com.galnemex.mikrotik.ui.update.ComposableSingletons$AppUpdateDialogKt.lambda-6.<anonymous> (AppUpdateDialog.kt:72)");
                }
                IconKt.Icon_ww6aTOc(AppIcons.systemUpdateIcon(), null, null, ColorSchemeKt.getPrimary_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer6, MaterialTheme.$stable)), composer6, 48, 4);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return result;
                }
                return result;
            // Kind 6 is another copy of the title branch, under key 713981835 (lambda7).
            case 6:
                Composer composer7 = (Composer) composerIn;
                if ((changed & 3) == 2 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                    return result;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(713981835, changed, -1, "com.galnemex.mikrotik.ui.update.ComposableSingletons$AppUpdateDialogKt.lambda-7.<anonymous> (AppUpdateDialog.kt:78)");
                }

                TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.app_update_dialog_title, composer7, 0), null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer7, 0, 0, 131070);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return result;
                }
                return result;
            // Reached by kind 7 (downloadingLambda8) and by any kind outside 0 to 6.
            default:
                Composer composer8 = (Composer) composerIn;
                if ((changed & 3) == 2 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                    return result;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-148322326, changed, -1, "com.galnemex.mikrotik.ui.update.ComposableSingletons$AppUpdateDialogKt.lambda-8.<anonymous> (AppUpdateDialog.kt:79)");
                }

                // Same Text call as the title branches, but with the downloading string resource.
                TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.app_update_dialog_downloading, composer8, 0), null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer8, 0, 0, 131070);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return result;
                }
                return result;
        }
    }
}
