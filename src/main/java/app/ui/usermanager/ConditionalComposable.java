/*
 * Function2 that re-runs one of two composables with values captured at construction, and the
 * constructor used fixes $type. The String-and-two-Function0 constructor sets 0 and replays
 * UserManagerScreenKt.ConfirmDialog; the three-list constructor sets 1 and replays
 * BridgeHostsScreenKt.BridgeChartsSection.
 */
package app.ui.usermanager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import app.ui.bridge.BridgeHostsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConditionalComposable implements Function2 {
    public final int $type;
    /**
     * Holds a String in mode 0 and a List in mode 1; the same goes for the two Object fields
     * below, and invoke casts them according to $type.
     */
    public final Object $labels;
    public final Object $onSelectTab;
    public final Object $tabActions;
    public final int $selectedTab;
    public final int $$changed;
    /**
     * In mode 0 this is passed through untouched as the last argument; in mode 1 it is the word
     * that is ORed with 1 and normalized.
     */
    public final int $$default;

    public ConditionalComposable(String str, Function0<Unit> function0, Function0<Unit> function02, int i, int i2, int i3) {
        this.$type = 0;
        this.$labels = str;
        this.$onSelectTab = function0;
        this.$tabActions = function02;
        this.$selectedTab = i;
        this.$$changed = i2;
        this.$$default = i3;
    }

    public ConditionalComposable(List<String> list, int i, int i2, List<String> list2, List<String> list3, int i3) {
        this.$type = 1;
        this.$labels = list;
        this.$selectedTab = i;
        this.$$changed = i2;
        this.$onSelectTab = list2;
        this.$tabActions = list3;
        this.$$default = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$type) {
            case 0:
                ((Number) obj2).intValue();
                // Here $$changed is the flag word that gets ORed with 1, and $selectedTab travels
                // as an ordinary int argument.
                UserManagerScreenKt.ConfirmDialog((String) this.$labels, (Function0) this.$onSelectTab, (Function0) this.$tabActions, this.$selectedTab, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                break;
            default:
                ((Number) obj2).intValue();
                // Both ints are passed as plain values, and the ORed, normalized flag word comes
                // from $$default instead of $$changed.
                BridgeHostsScreenKt.BridgeChartsSection((List) this.$labels, this.$selectedTab, this.$$changed, (List) this.$onSelectTab, (List) this.$tabActions, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$default | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
