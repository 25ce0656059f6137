/*
 * Replays a call to BackupScreenKt.AutoBackupScheduleCard with the arguments captured at
 * construction. It serves as a Function2 of composer and changed flags, so the card can be drawn
 * again later with the same values and callbacks. Only the composer comes from the call itself.
 */
package app.backup.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleRowContent implements Function2 {
    public final int changedFlags;
    public final int hour;
    public final boolean enabled;
    public final int minute;
    public final int second;
    public final Function1 onHourChange;
    public final Function1 onMinuteChange;
    public final Function1 onToggle;
    public final Function1 onDismiss;

    /**
     * The order here matches the card call in invoke, except that changedFlags comes last and is
     * adjusted before being passed on.
     */
    public ToggleRowContent(
            final boolean enabled, 
            final int hour, 
            final int minute, 
            final int second, 
            final Function1 onHourChange, 
            final Function1 onMinuteChange, 
            final Function1 onToggle, 
            final Function1 onDismiss, 
            final int changedFlags
    ) {
        this.enabled = enabled;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.onHourChange = onHourChange;
        this.onMinuteChange = onMinuteChange;
        this.onToggle = onToggle;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object composer, final Object p2) {
        int changed;
        // Sets bit 0 of the captured flags and normalizes them through updateChangedFlags on every
        // call; the field is final, so repeated invocations compute the same value.
        changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        BackupScreenKt.AutoBackupScheduleCard(
                enabled, 
                hour, 
                minute, 
                second, 
                onHourChange, 
                onMinuteChange, 
                onToggle, 
                onDismiss, 
                (Composer)composer, 
                changed
        );
        return Unit.INSTANCE;
    }
}
