/*
 * Holds a title, an int value and a one-argument callback, and on invoke replays one of four
 * composable calls with them, chosen by kind. All four targets take the same arguments in the same
 * order, so one class serves them all. No state changes between calls; each invoke reads the same
 * final fields.
 */
package ui.accesspoints;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.backup.ui.BackupScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ui.cardgenerator.ColorPaletteKt;
import app.ui.notificationsettings.NotificationSettingsScreenKt;

/**
 * Restart callback that re-invokes one of four composables with its captured
 * arguments; {@code kind} selects which one.
 */
public final class MultiCallComposable implements Function2 {
    public final int changedFlags;
    public final Function1 content;
    public final int kind;
    public final String title;
    public final int value;

    /**
     * Unlike ComposableCallback, kind arrives as an argument and is never checked. Values 0, 1 and
     * 2 pick a target, and any other value, such as 3 or -1, reaches the default branch.
     */
    public MultiCallComposable(String title, int value, Function1 content, int changedFlags, int kind) {
        this.kind = kind;
        this.title = title;
        this.value = value;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The int supplied by Compose is ignored. ORing 1 into the captured flags sets the
                // low bit so the replay runs the body; for example, 0 becomes 1, then
                // updateChangedFlags adjusts the result.
                AccessPointComposables.bypassExpiryRow(this.title, this.value, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int flags = this.changedFlags;
                BackupScreenKt.AutoBackupTimePickerRow(this.title, this.value, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            }
            case 2: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int flags = this.changedFlags;
                ColorPaletteKt.ColorPalette(this.title, this.value, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Reached for every kind other than 0, 1 and 2, with the same argument order as
                // the other branches.
                NotificationSettingsScreenKt.timeOfDayPickerRow(this.title, this.value, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
