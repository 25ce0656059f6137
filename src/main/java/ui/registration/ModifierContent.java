/*
 * Restart lambda that, given a Composer and an Integer, calls one of three modifier-only
 * composables with the captured modifier and changed flags, choosing by kind.
 */
package ui.registration;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.customers.CustomerManagementKt;
import app.ui.notifications.NotificationCenterComponents;

/** Restart lambda for composables that take only a modifier. */
public final class ModifierContent implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final int changedFlags;

    /**
     * The caller supplies kind: 0 selects AuthLanguageQuickAction, 1 LoadingNotificationsState,
     * and any other value EmptyDetail.
     */
    public ModifierContent(Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                // getClass only forces a null check on the Integer argument; its value is never
                // used, and the default branch unboxes it to the same effect.
                num.getClass();
                AuthSharedUi.AuthLanguageQuickAction(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            case 1:
                num.getClass();
                NotificationCenterComponents.LoadingNotificationsState(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            default:
                num.intValue();
                CustomerManagementKt.EmptyDetail(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
