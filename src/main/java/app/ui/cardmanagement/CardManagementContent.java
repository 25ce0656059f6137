/*
 * Restart callback for one call of CardManagementScreenKt.AutoDeleteSettings. It stores every
 * argument of that call together with its two changed bit sets. When invoked with a Composer, it
 * repeats the call with the stored values, so the settings section can be drawn again with exactly
 * the inputs it had.
 */
package app.ui.cardmanagement;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class CardManagementContent implements Function2 {

    public final boolean enabled;

    public final boolean expanded;

    public final Function0 onToggle;

    public final String startText;

    public final String endText;

    public final boolean checkedFirst;

    public final boolean checkedSecond;

    public final boolean checkedThird;

    public final CardManagementAutoDeleteOptions options;

    public final Function1 onFirstChange;
    public final Function1 onSecondChange;
    public final Function1 onThirdChange;

    public final Function1 onOptionsChange;

    public final Function2 trailing;
    /**
     * changed and changed1 are the two changed bit sets of the captured call; they are refreshed
     * through updateChangedFlags before each replay.
     */
    public final int changed;

    public final int changed1;

    public CardManagementContent(boolean enabled, boolean expanded, Function0 onToggle, String startText, String endText, boolean checkedFirst, boolean checkedSecond, boolean checkedThird, CardManagementAutoDeleteOptions options, Function1 onFirstChange, Function1 onSecondChange, Function1 onThirdChange, Function1 onOptionsChange, Function2 trailing, int changed, int changed1) {
        this.enabled = enabled;
        this.expanded = expanded;
        this.onToggle = onToggle;
        this.startText = startText;
        this.endText = endText;
        this.checkedFirst = checkedFirst;
        this.checkedSecond = checkedSecond;
        this.checkedThird = checkedThird;
        this.options = options;
        this.onFirstChange = onFirstChange;
        this.onSecondChange = onSecondChange;
        this.onThirdChange = onThirdChange;
        this.onOptionsChange = onOptionsChange;
        this.trailing = trailing;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 1 is ORed into the first set before updateChangedFlags, so the replayed call runs
        // its body instead of skipping it; the second set is passed through updateChangedFlags
        // with no bit added.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        boolean enabled = this.enabled;
        boolean expanded = this.expanded;
        Function0 onToggle = this.onToggle;
        String startText = this.startText;
        String endText = this.endText;
        boolean checkedFirst = this.checkedFirst;
        boolean checkedSecond = this.checkedSecond;
        boolean checkedThird = this.checkedThird;
        CardManagementAutoDeleteOptions options = this.options;
        Function1 onFirstChange = this.onFirstChange;
        Function1 onSecondChange = this.onSecondChange;
        Function1 onThirdChange = this.onThirdChange;
        Function1 onOptionsChange = this.onOptionsChange;
        Function2 trailing = this.trailing;
        // The arguments are passed in the same order as the constructor stored them, followed by
        // the composer and the two updated bit sets; the call's result is dropped and Unit is
        // returned.
        CardManagementScreenKt.AutoDeleteSettings(enabled, expanded, onToggle, startText, endText, checkedFirst, checkedSecond, checkedThird, options, onFirstChange, onSecondChange, onThirdChange, onOptionsChange, trailing, composer, updatedChanged, updatedChanged1);
        return Unit.INSTANCE;
    }
}
