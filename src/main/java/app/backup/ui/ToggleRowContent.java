package app.backup.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Restart lambda that re-invokes the auto backup schedule card with the same arguments when its
 * scope recomposes.
 */
public final class ToggleRowContent implements j8.e_2 {
    public final int changedFlags;
    public final int hour;
    public final boolean enabled;
    public final int minute;
    public final int second;
    public final j8.c_2 onHourChange;
    public final j8.c_2 onMinuteChange;
    public final j8.c_2 onToggle;
    public final j8.c_2 onDismiss;

    public ToggleRowContent(
            final boolean enabled, 
            final int hour, 
            final int minute, 
            final int second, 
            final j8.c_2 onHourChange, 
            final j8.c_2 onMinuteChange, 
            final j8.c_2 onToggle, 
            final j8.c_2 onDismiss, 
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
        // Bit 0 forces the restarted call to recompose rather than skip; the other flags are
        // carried over from the original call.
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
        return v7.y.a;
    }
}
