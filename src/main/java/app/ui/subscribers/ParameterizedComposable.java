/*
 * Re-runs one of two composables with arguments captured at construction: index 0 calls
 * SubscribersScreenKt.SubscriberSummaryCard and index 1 calls
 * NotificationSettingsScreenKt.eventToggleRow. The constructor used sets index and decides which
 * generic field holds which argument. invoke casts them back in the same order, so the
 * constructors and the casts must change together.
 */
package app.ui.subscribers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.subscriber.SubscriberSummary;
import app.ui.notificationsettings.NotificationSettingsScreenKt;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ParameterizedComposable implements Function2 {

    /**
     * Set only by the constructors, never passed in; any value other than 0 takes the
     * eventToggleRow branch.
     */
    public final int index;
    public final Object firstArg;
    public final Object secondArg;
    /**
     * Field roles depend on the constructor used; index 0 stores the subscriber and actions, index 1
     * stores the toggle row arguments.
     */
    public final boolean flagK;
    public final boolean flagL;
    public final Object thirdArg;
    public final boolean flagM;
    public final Function firstCallback;
    public final Function secondCallback;
    /**
     * Changed flags given at construction; invoke sets their lowest bit before passing them
     * through RecomposeScopeImplKt.updateChangedFlags.
     */
    public final int changedFlags;

    /**
     * Toggle-row form: firstArg holds the label string, secondArg the icon and thirdArg the
     * nullable Boolean.
     */
    public ParameterizedComposable(String str, ImageVector imageVector, boolean z, boolean z2, Boolean bool, boolean z3, Function1 valueCallback, Function1 valueCallback2, int i) {
        this.index = 1;
        this.firstArg = str;
        this.secondArg = imageVector;
        this.flagK = z;
        this.flagL = z2;
        this.thirdArg = bool;
        this.flagM = z3;
        this.firstCallback = valueCallback;
        this.secondCallback = valueCallback2;
        this.changedFlags = i;
    }

    /**
     * Summary-card form: the first action goes to secondArg, the second to thirdArg and the last
     * two to the callback fields; this order must mirror the casts in case 0.
     */
    public ParameterizedComposable(SubscriberSummary filterType, boolean z, Function0 action, boolean z2, boolean z3, Function0 action2, Function0 action3, Function0 action4, int i) {
        this.index = 0;
        this.firstArg = filterType;
        this.flagK = z;
        this.secondArg = action;
        this.flagL = z2;
        this.flagM = z3;
        this.thirdArg = action2;
        this.firstCallback = action3;
        this.secondCallback = action4;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            case 0:
                SubscriberSummary filterType = (SubscriberSummary) this.firstArg;
                Function0 action = (Function0) this.secondArg;
                Function0 action2 = (Function0) this.thirdArg;
                Function0 action3 = (Function0) this.firstCallback;
                Function0 action4 = (Function0) this.secondCallback;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Booleans come straight from flagK, flagL and flagM, and the Composer is the one
                // this invocation received.
                SubscribersScreenKt.SubscriberSummaryCard(filterType, this.flagK, action, this.flagL, this.flagM, action2, action3, action4, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return unit;
            default:
                // These casts assume the toggle-row constructor filled the fields; a mismatch
                // throws ClassCastException here.
                String str = (String) this.firstArg;
                ImageVector imageVector = (ImageVector) this.secondArg;
                Boolean bool = (Boolean) this.thirdArg;
                Function1 valueCallback = (Function1) this.firstCallback;
                Function1 valueCallback2 = (Function1) this.secondCallback;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                NotificationSettingsScreenKt.eventToggleRow(str, imageVector, this.flagK, this.flagL, bool, this.flagM, valueCallback, valueCallback2, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return unit;
        }
    }
}
