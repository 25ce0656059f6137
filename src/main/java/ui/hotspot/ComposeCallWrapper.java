/*
 * Holds the arguments of one of three selector composables so the call can be replayed later:
 * invoke re-runs DropdownSelector, selectableTextField or CombinedTemplateSelector with the stored
 * callback, two texts, item list and enabled flag. Each constructor fixes variant. The three
 * constructors take the same argument types in different orders, so Java chooses the variant from
 * the order a caller writes them in. All three targets receive their arguments in one shared
 * order, so the fields map one-to-one whichever constructor filled them.
 */
package ui.hotspot;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlin.Unit;

import ui.broadband.BroadbandScreenKt;
import ui.cardgenerator.CardGeneratorScreenKt;

public final class ComposeCallWrapper implements Function2 {
    // Selects which composable invoke() re-runs.
    public final int variant;
    public final String firstText;
    public final Function1 callback;
    public final String secondText;
    public final List items;
    public final boolean enabled;
    // Compose "changed" flags passed back on recomposition.
    public final int changed;

    /**
     * Variant 0, the DropdownSelector call; both texts come first and the callback fifth.
     */
    public ComposeCallWrapper(String str, String str2, List list, boolean z, Function1 valueCallback, int i) {
        this.variant = 0;
        this.firstText = str;
        this.secondText = str2;
        this.items = list;
        this.enabled = z;
        this.callback = valueCallback;
        this.changed = i;
    }

    /**
     * Variant 1, the selectableTextField call; the callback comes second.
     */
    public ComposeCallWrapper(String str, Function1 valueCallback, String str2, List list, boolean z, int i) {
        this.variant = 1;
        this.firstText = str;
        this.callback = valueCallback;
        this.secondText = str2;
        this.items = list;
        this.enabled = z;
        this.changed = i;
    }

    /**
     * Variant 2, the CombinedTemplateSelector call; the list comes first.
     */
    public ComposeCallWrapper(List list, String str, boolean z, String str2, Function1 valueCallback, int i) {
        this.variant = 2;
        this.items = list;
        this.firstText = str;
        this.enabled = z;
        this.secondText = str2;
        this.callback = valueCallback;
        this.changed = i;
    }

    /**
     * Ignores the flags Compose passes in and reuses the stored changed value with its lowest bit
     * set, which Compose reads as a forced call, so the replayed composable runs in full instead
     * of being skipped.
     */
    @Override
    public Object invoke(Object obj, Object obj2) {
        Unit unit;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                HotspotScreenKt.DropdownSelector(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.callback, this.firstText, this.secondText, this.items, this.enabled);
                unit = Unit.INSTANCE;
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                BroadbandScreenKt.selectableTextField(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer2, this.callback, this.firstText, this.secondText, this.items, this.enabled);
                unit = Unit.INSTANCE;
                break;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                CardGeneratorScreenKt.CombinedTemplateSelector(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer3, this.callback, this.firstText, this.secondText, this.items, this.enabled);
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
