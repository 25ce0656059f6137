package app.ui.usermanager;

import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

/**
 * Gives long-press haptic feedback and then runs the wrapped action. Both kinds act the same, so
 * kind has no effect on behaviour.
 */
public final class HapticClickAction implements j8.a_2 {
    public final int kind;
    public final HapticFeedback hapticFeedback;
    public final j8.a_2 action;

    public HapticClickAction(HapticFeedback hapticFeedback, j8.a_2 action, int kind) {
        this.kind = kind;
        this.hapticFeedback = hapticFeedback;
        this.action = action;
    }

    @Override // j8.a_2
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int longPress_5zf0vsI = HapticFeedbackType.Companion.getLongPress_5zf0vsI();
                HapticFeedback hapticFeedback = this.hapticFeedback;
                // The feedback fires before the action so the user feels it even when the action
                // navigates away or takes time.
                hapticFeedback.performHapticFeedback_CdsT49E(longPress_5zf0vsI);
                this.action.invoke();
                return v7.y.a;
            default:
                int longPress_5zf0vsI2 = HapticFeedbackType.Companion.getLongPress_5zf0vsI();
                HapticFeedback hapticFeedback2 = this.hapticFeedback;
                hapticFeedback2.performHapticFeedback_CdsT49E(longPress_5zf0vsI2);
                this.action.invoke();
                return v7.y.a;
        }
    }
}
