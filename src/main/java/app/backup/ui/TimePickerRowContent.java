/*
 * Draws the card around a time-of-day picker row, for either the auto-backup screen or the
 * notification settings screen. The variant picks the content: 0 builds
 * AutoBackupTimePickerContent, and any other value builds TimeOfDayPickerContent. Both branches
 * use the same skip check, trace pairing, card shape and card arguments. The title, time state,
 * expanded state and confirm callback are captured at construction and passed into the content
 * object on each draw.
 */
package app.backup.ui;

import app.compose.lowered.RoundedCornerShapeKt;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.unit.Dp;

import app.ui.notificationsettings.TimeOfDayPickerContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TimePickerRowContent implements Function2 {
    /**
     * Only 0 is tested; every other value gives the notification settings content.
     */
    public final int variant;
    public final String title;
    public final TimePickerState timeState;
    public final MutableState expanded;
    public final Function1 onConfirm;

    public TimePickerRowContent(
            final String title, 
            final TimePickerState timeState, 
            final MutableState expanded, 
            final Function1 onConfirm,
            final int variant
    ) {
        this.variant = variant;
        this.title = title;
        this.timeState = timeState;
        this.expanded = expanded;
        this.onConfirm = onConfirm;
    }

    @Override
    public final Object invoke(final Object composer, final Object p2){
        int $dirty;
        Composer $composer;
        switch (variant) {
        case 0 -> {
            $composer = (Composer)composer;
            $dirty = ((Number)p2).intValue();
            // Skips drawing when the low two bits of the changed flags equal 2 and the composer
            // allows skipping. Any other pattern redraws the card, for example a forced call with
            // bit 0 set, where the bits come to 1 or 3.
            if (($dirty & 3) == 2 && $composer.getSkipping()) {
                $composer.skipToGroupEnd();
            } else {
                // Tracing runs only while a trace is active, and each traceEventStart must be
                // matched by the traceEventEnd after the card, so keep both inside this else
                // branch.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                            -2060287013, 
                            $dirty, 
                            -1, 
                            "com.galnemex.mikrotik.ui.backup.AutoBackupTimePickerRow.<anonymous> (BackupScreen.kt:731)"
                    );
                }
                // Only the rounded shape, with corners of 20f, and the content lambda are
                // supplied. rememberComposableLambda keeps one wrapper across recompositions and
                // gives it the newly built content object, so the card sees the current title,
                // state and callback.
                CardKt.Card(
                        null, 
                        RoundedCornerShapeKt.RoundedCornerShape_0680j_4(
                                20f
                        ), 
                        null, 
                        null, 
                        null, 
                        ComposableLambdaKt.rememberComposableLambda(
                                1000823849, 
                                true, 
                                new AutoBackupTimePickerContent(
                                        title, 
                                        timeState, 
                                        expanded, 
                                        onConfirm
                                ), 
                                $composer, 
                                54
                        ), 
                        $composer, 
                        196608, 
                        29
                );
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
        }
        // Same steps as variant 0, with its own trace key and the notification settings content.
        default -> {
            $composer = (Composer)composer;
            $dirty = ((Number)p2).intValue();
            if (($dirty & 3) == 2 && $composer.getSkipping()) {
                $composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                            165122021, 
                            $dirty, 
                            -1, 
                            "com.galnemex.mikrotik.ui.notificationsettings.TimeOfDayPickerRow.<anonymous> (NotificationSettingsScreen.kt:1664)"
                    );
                }
                // Mirrors the card above apart from the content class and the remember key; a
                // change to the shape or arguments should be made in both branches so the two rows
                // stay alike.
                CardKt.Card(
                        null, 
                        RoundedCornerShapeKt.RoundedCornerShape_0680j_4(
                                20f
                        ), 
                        null, 
                        null, 
                        null, 
                        ComposableLambdaKt.rememberComposableLambda(
                                1776893911, 
                                true, 
                                new TimeOfDayPickerContent(
                                        title, 
                                        timeState, 
                                        expanded, 
                                        onConfirm
                                ), 
                                $composer, 
                                54
                        ), 
                        $composer, 
                        196608, 
                        29
                );
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
        }
        };

        return Unit.INSTANCE;
    }
}
