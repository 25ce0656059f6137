/*
 * Builds the inner content of a dialog's confirm button as a composable lambda. The composer is
 * the second argument and the change flags are the third, while the first is not read. When
 * isLoading is set, a 16 dp white circular progress indicator and a 6 dp spacer come before the
 * label. The label is the save string when isEdit is true and the add string otherwise. Both flags
 * are fixed at construction, so new values need a new instance.
 */
package app.ui.usermanager;

import app.compose.lowered.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import app.compose.lowered.ProgressIndicatorKt;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;
import app.navigation.UiHelpers;
import com.galnemex.mikrotik.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import app.compose.lowered.ColorKt;

public final class DialogButtonContent implements Function3 {
    public final boolean isLoading;
    public final boolean isEdit;

    public DialogButtonContent(boolean isLoading, boolean isEdit) {
        this.isLoading = isLoading;
        this.isEdit = isEdit;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        // When the flag test passes and the composer allows skipping, the earlier output is kept
        // through skipToGroupEnd and nothing is drawn again.
        if ((changed & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1126650030, changed, -1,
                        "com.galnemex.mikrotik.ui.usermanager.DialogButtons.<anonymous>.<anonymous> (UserManagerScreen.kt:2807)");
            }
            // The spinner sits in its own replace group, so when isLoading changes between
            // recompositions only this group's contents are swapped.
            composer.startReplaceGroup(1533665242);
            if (isLoading) {
                Modifier.Companion companion = Modifier.Companion;
                Modifier modifier = SizeKt.size_3ABfNKs(companion, 16f);
                float strokeWidth = 2f;
                ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(modifier, ColorKt.getWhite_0d7_KjU(),
                        strokeWidth, 0L, 0, composer, 438, 24);
                // gap between the progress indicator and the label
                SpacerKt.Spacer(SizeKt.width_3ABfNKs(companion, 6f), composer, 6);
            }
            composer.endReplaceGroup();
            int groupKey;
            int labelRes;
            // Each label choice is looked up under its own group key, which keeps the save and add
            // cases apart in the composition.
            if (isEdit) {
                groupKey = 1533670795;
                labelRes = R.string.action_save;
            } else {
                groupKey = 1533672138;
                labelRes = R.string.action_add;
            }
            TextKt.Text__4IGK_g(UiHelpers.stringResourceAt(composer, groupKey, labelRes, composer, 0), null, 0L, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            // The trace end is guarded the same way as the start, so events stay paired only when
            // tracing is on.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
