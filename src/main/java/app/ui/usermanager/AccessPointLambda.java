/*
 * Re-runs one of three composables from arguments captured at construction, as a Function2 that
 * takes the Composer and a changed int. The kind field picks the target in invoke: 0 calls
 * UserManagerScreenKt.HeroHeader, 1 calls UserManagerComponents.HeroHeader, and any other value
 * calls AccessPointComposables.AccessPointCard. Both constructors fill one shared set of fields
 * whose runtime types differ by kind. Because invoke casts those fields back to the target's
 * types, the constructor used must match the kind.
 */
package app.ui.usermanager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ui.accesspoints.AccessPointComposables;
import app.ui.usermanager2.UserManagerComponents;
import com.galnemex.mikrotik.data.model.AccessPointDevice;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AccessPointLambda implements Function2 {
    /**
     * Saved change-bit words. Invoke passes both through updateChangedFlags and hands them to the
     * target as its last two int arguments.
     */
    public final int changed;
    public final int changed1;
    /**
     * Selects the target in invoke. The second constructor always sets 2, so only the first
     * constructor can produce 0 or 1.
     */
    public final int kind;
    /**
     * Typed as Object because its content depends on kind: an Integer for kinds 0 and 1, and an
     * AccessPointDevice for the card. secondValue and thirdValue likewise hold Integers for the
     * headers and Strings for the card.
     */
    public final Object firstValue;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final Object secondValue;
    public final Object thirdValue;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    /**
     * Declared as the common supertype Function because kinds 0 and 1 need a Function1 value
     * callback, while the card needs a Function0 action.
     */
    public final Function callback;

    /**
     * Builds a header block, so kind should be 0 or 1. Any other kind sends invoke to the card
     * branch, where casting the Integer firstValue to AccessPointDevice throws ClassCastException.
     */
    public AccessPointLambda(Integer firstValue, Integer secondValue, Integer thirdValue, boolean firstFlag, boolean secondFlag, Function0 firstAction, Function0 secondAction, boolean thirdFlag, Function1 callback, Function0 thirdAction, Function0 fourthAction, boolean fourthFlag, int changed, int changed1, int kind) {
        this.kind = kind;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdFlag = thirdFlag;
        this.callback = callback;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.fourthFlag = fourthFlag;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Builds a card block and fixes kind at 2. The parameters arrive in the card's own order, with
     * callback last as the Function0 the card takes after its four actions.
     */
    public AccessPointLambda(AccessPointDevice accessPointDevice, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, String secondValue, String thirdValue, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, Function0 callback, int changed, int changed1) {
        this.kind = 2;
        this.firstValue = accessPointDevice;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.callback = callback;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Each branch casts the captured fields back to the target's types and unboxes the changed
     * argument without using it. It then calls the target with the same captured values and the
     * Composer it was given.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object changedArg) {
        switch (this.kind) {
            case 0:
                Integer firstNumber = (Integer) this.firstValue;
                Integer secondNumber = (Integer) this.secondValue;
                Integer thirdNumber = (Integer) this.thirdValue;
                Function1 valueCallback = (Function1) this.callback;
                // The Integer cast and unboxing on the next line throw if the value passed is null
                // or not an Integer; the number itself is ignored.
                Composer composer = (Composer) obj;
                ((Integer) changedArg).intValue();
                // Bit 0 is the bit Compose reads as a forced recomposition, so it is set on the
                // first word before updateChangedFlags. changed1 goes through updateChangedFlags
                // without it.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                UserManagerScreenKt.HeroHeader(firstNumber, secondNumber, thirdNumber, this.firstFlag, this.secondFlag, this.firstAction, this.secondAction, this.thirdFlag, valueCallback, this.thirdAction, this.fourthAction, this.fourthFlag, composer, updateChangedFlags, updateChangedFlags2);
                return Unit.INSTANCE;
            case 1:
                Integer firstNumber2 = (Integer) this.firstValue;
                Integer secondNumber2 = (Integer) this.secondValue;
                Integer thirdNumber2 = (Integer) this.thirdValue;
                Function1 valueCallback2 = (Function1) this.callback;
                Composer composer2 = (Composer) obj;
                ((Integer) changedArg).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                // Same steps as kind 0, with an identical argument list, but against the
                // HeroHeader in UserManagerComponents.
                UserManagerComponents.HeroHeader(firstNumber2, secondNumber2, thirdNumber2, this.firstFlag, this.secondFlag, this.firstAction, this.secondAction, this.thirdFlag, valueCallback2, this.thirdAction, this.fourthAction, this.fourthFlag, composer2, updateChangedFlags3, updateChangedFlags4);
                return Unit.INSTANCE;
            default:
                AccessPointDevice accessPointDevice = (AccessPointDevice) this.firstValue;
                String firstText = (String) this.secondValue;
                String secondText = (String) this.thirdValue;
                // In this branch callback holds the Function0 from the second constructor, which
                // is passed last to the card.
                Function0 action = (Function0) this.callback;
                Composer composer3 = (Composer) obj;
                ((Integer) changedArg).intValue();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                AccessPointComposables.AccessPointCard(accessPointDevice, this.firstFlag, this.secondFlag, this.thirdFlag, this.fourthFlag, firstText, secondText, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, action, composer3, updateChangedFlags5, updateChangedFlags6);
                return Unit.INSTANCE;
        }
    }
}
