/*
 * Re-invokes one of four composable functions with a captured content callback and saved flags,
 * and kind picks which. Kind 0, 1 and 2 each have their own target, and every other value goes to
 * the notification settings dialog function.
 */
package app.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.backup.AppLockScreenKt;
import app.ui.notificationsettings.NotificationSettingsScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ui.registration.ForgotPasswordScreenKt;

public final class ExtraSettingsState implements Function2 {
    /**
     * 0, 1 and 2 each select their own target; anything else takes the default branch.
     */
    public final int kind;
    public final Function0 content;
    /**
     * Change flags captured from the original call and replayed on every invocation.
     */
    public final int flags;

    /**
     * Parameter order differs from field order; the values are stored as given.
     */
    public ExtraSettingsState(int flags, int kind, Function0 content) {
        this.kind = kind;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        // The incoming change flags are unboxed and discarded, so a non-Integer argument throws
        // ClassCastException and null throws NullPointerException; only the captured flags are
        // used.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0: {
                // flags | 1 sets the lowest bit before updateChangedFlags adjusts the value for
                // the nested call; every branch repeats this with the same captured flags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                DashboardComponentsKt.emptyShortcutSlot(content, composer, updateChangedFlags);
                break;
            }

            case 1: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ForgotPasswordScreenKt.ForgotPasswordScreen(content, composer, updateChangedFlags);
                break;
            }

            case 2: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                AppLockScreenKt.biometricUnlock(content, composer, updateChangedFlags);
                break;
            }

            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                NotificationSettingsScreenKt.telegramGuideDialog(content, composer, updateChangedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
