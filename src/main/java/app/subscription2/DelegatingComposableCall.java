/*
 * Stores the arguments for one of three composables so that composable can be called again later
 * with the same values. The constructor chosen sets the variant. invoke forwards the stored int,
 * both strings and the changed flags to SubscriptionStepHeader,
 * ApManagementDialogKt.showAssistStatusLine or TemplateGalleryScreenKt.SectionTitle.
 */
package app.subscription2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ui.accesspoints.ApManagementDialogKt;

import ui.cardgenerator.TemplateGalleryScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DelegatingComposableCall implements Function2 {
    public final int changedFlags;
    public final String label;
    public final String tag;
    public final int titleRes;
    /**
     * Set only by the constructor used. The three constructors differ just in parameter order, so
     * the order of the arguments picks the target composable.
     */
    public final int variant;

    public DelegatingComposableCall(int i, String str, String str2, int i2) {
        this.variant = 0;
        this.titleRes = i;
        this.tag = str;
        this.label = str2;
        this.changedFlags = i2;
    }

    public DelegatingComposableCall(String str, int i, String str2, int i2) {
        this.variant = 1;
        this.tag = str;
        this.titleRes = i;
        this.label = str2;
        this.changedFlags = i2;
    }

    public DelegatingComposableCall(String str, String str2, int i, int i2) {
        this.variant = 2;
        this.tag = str;
        this.label = str2;
        this.titleRes = i;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        int i = this.variant;
        Composer composer2 = (Composer) composer;
        Integer num2 = (Integer) num;
        switch (i) {
            case 0:
                // Reading the Integer here throws if the second argument is null; its value is
                // otherwise unused.
                num2.getClass();
                // The stored flags are ORed with 1 before updateChangedFlags, so stored flags of 6
                // are passed through as updateChangedFlags(7).
                SubscriptionJourneyUiKt.SubscriptionStepHeader(this.titleRes, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer2, this.tag, this.label);
                break;
            case 1:
                num2.intValue();
                ApManagementDialogKt.showAssistStatusLine(this.titleRes, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer2, this.tag, this.label);
                break;
            default:
                num2.intValue();
                TemplateGalleryScreenKt.SectionTitle(this.titleRes, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer2, this.tag, this.label);
                break;
        }
        return Unit.INSTANCE;
    }
}
