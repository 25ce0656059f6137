/*
 * Wraps a click action so that it first plays long-press haptic feedback through the given
 * HapticFeedback, then runs the action and returns Unit. Both branches of invoke take the same
 * steps, so kind does not change behavior.
 */
package app.ui.usermanager;

import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.compose.lowered.HapticFeedbackKt;

public final class HapticClickAction implements Function0 {
    public final int kind;
    public final HapticFeedback hapticFeedback;
    public final Function0 action;

    public HapticClickAction(HapticFeedback hapticFeedback, Function0 action, int kind) {
        this.kind = kind;
        this.hapticFeedback = hapticFeedback;
        this.action = action;
    }

    /**
     * Feedback comes before the action, so it plays even if the action then throws. The action's
     * own return value is dropped and Unit is returned instead.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int longPress_5zf0vsI = HapticFeedbackKt.getLongPress_5zf0vsI();
                HapticFeedback hapticFeedback = this.hapticFeedback;
                HapticFeedbackKt.performHapticFeedback_CdsT49E(hapticFeedback, longPress_5zf0vsI);
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                int longPress_5zf0vsI2 = HapticFeedbackKt.getLongPress_5zf0vsI();
                HapticFeedback hapticFeedback2 = this.hapticFeedback;
                HapticFeedbackKt.performHapticFeedback_CdsT49E(hapticFeedback2, longPress_5zf0vsI2);
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
