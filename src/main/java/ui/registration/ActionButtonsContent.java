/*
 * Restart lambda for two button composables: invoke receives the Composer and an Integer, then
 * calls authLegalLinks or confirmCancelButtons with the captured callbacks, enabled flag and
 * changed flags.
 */
package ui.registration;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ui.networktree.NetworkTreeScreenV2Kt;

public final class ActionButtonsContent implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final int changedFlags;
    public final Function0 onConfirm;
    public final Function0 onCancel;

    /**
     * Callbacks-first parameter order selects kind 0, which invoke routes to authLegalLinks.
     */
    public ActionButtonsContent(Function0 onConfirm, Function0 onCancel, boolean enabled, int changedFlags) {
        this.kind = 0;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    /**
     * Enabled-first parameter order selects kind 1, which invoke sends to confirmCancelButtons.
     */
    public ActionButtonsContent(boolean enabled, Function0 onConfirm, Function0 onCancel, int changedFlags) {
        this.kind = 1;
        this.enabled = enabled;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Both calls get changedFlags with its lowest bit set and passed through
        // updateChangedFlags. The Integer argument is unboxed and discarded, and any kind other
        // than 0 takes the default branch.
        switch (i) {
            case 0:
                RegistrationScreenKt.authLegalLinks(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer, this.onConfirm, this.onCancel, this.enabled);
                break;
            default:
                NetworkTreeScreenV2Kt.confirmCancelButtons(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer, this.onConfirm, this.onCancel, this.enabled);
                break;
        }
        return Unit.INSTANCE;
    }
}
