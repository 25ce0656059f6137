/*
 * Reopens one of two config editor dialogs from captured arguments, as a Function2 that takes the
 * Composer and a changed int. kind 0 calls UserManagerConfigEditorDialogs.ProfileEditorDialog and
 * any other value calls LimitationEditorDialog. Both receive the same lists, flags, text and
 * callbacks in the same positions and differ only in the form type. The form is stored as Object
 * and cast in invoke, so it must be a ProfileForm when kind is 0 and a LimitationForm otherwise.
 */
package app.ui.usermanager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SectionContentLambda implements Function2 {
    /**
     * Two change-bit words are kept because both dialogs take two trailing int flag arguments.
     * Only changed gets bit 0, the forced-recomposition bit, before updateChangedFlags.
     */
    public final int changed;
    public final int changed1;
    public final int kind;
    /**
     * Typed as Object so one class can carry either form. A ProfileForm passed with kind 1 makes
     * invoke throw ClassCastException at the LimitationForm cast.
     */
    public final Object form;
    public final List firstList;
    public final List secondList;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final String text;
    public final boolean thirdFlag;
    public final Function0 firstAction;
    public final Function1 valueCallback;
    public final Function0 secondAction;
    public final Function0 thirdAction;

    public SectionContentLambda(Object form, List firstList, List secondList, boolean firstFlag, boolean secondFlag, String text, boolean thirdFlag, Function0 firstAction, Function1 valueCallback, Function0 secondAction, Function0 thirdAction, int changed, int changed1, int kind) {
        this.kind = kind;
        this.form = form;
        this.firstList = firstList;
        this.secondList = secondList;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.text = text;
        this.thirdFlag = thirdFlag;
        this.firstAction = firstAction;
        this.valueCallback = valueCallback;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object changedArg) {
        switch (this.kind) {
            case 0:
                ProfileForm profileForm = (ProfileForm) this.form;
                Composer composer = (Composer) obj;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                UserManagerConfigEditorDialogs.ProfileEditorDialog(profileForm, this.firstList, this.secondList, this.firstFlag, this.secondFlag, this.text, this.thirdFlag, this.firstAction, this.valueCallback, this.secondAction, this.thirdAction, composer, updateChangedFlags, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                LimitationForm limitationForm = (LimitationForm) this.form;
                Composer composer2 = (Composer) obj;
                ((Integer) changedArg).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                UserManagerConfigEditorDialogs.LimitationEditorDialog(limitationForm, this.firstList, this.secondList, this.firstFlag, this.secondFlag, this.text, this.thirdFlag, this.firstAction, this.valueCallback, this.secondAction, this.thirdAction, composer2, updateChangedFlags3, updateChangedFlags4);
                return Unit.INSTANCE;
        }
    }
}
