/*
 * Holds every argument of a sort bar call so the composable can be run again with the same inputs
 * when Compose restarts its scope. The flags passed on come from the captured changed value, not
 * from the incoming int. The list, booleans, callbacks and count go straight through to
 * SortFilterBar or HostsSortBar.
 */
package ui.hotspot;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda shared by two sort bars. Kind 0 casts the state to ClientListUiState and every
 * other kind casts it to HostsUiState, so a mismatched state and kind throws ClassCastException.
 */
public final class ComposableDispatchLambda implements Function2 {
    public final int kind;
    public final Object state;
    public final List items;
    public final boolean primaryFlag;
    public final boolean secondaryFlag;
    public final Function1 onFirstChange;
    public final Function1 onSecondChange;
    public final Function1 onThirdChange;
    public final Function0 onAction;
    public final Function1 onItemChange;
    /**
     * Passed as the count argument, just before the composer, in both sort bars.
     */
    public final int count;
    /**
     * The changed flags of the original call. Each restart ORs in 1 and runs the result through
     * updateChangedFlags before forwarding, so the stored value itself stays the same.
     */
    public final int changed;

    /**
     * Arguments arrive in the sort bar's own order with kind last; the ninth and tenth positions
     * are the item callback and the count.
     */
    public ComposableDispatchLambda(Object obj, List list, boolean z, boolean z2, Function1 valueCallback, Function1 valueCallback2, Function1 valueCallback3, Function0 nodeFactory, Function1 valueCallback4, int i, int i2, int i3) {
        this.kind = i3;
        this.state = obj;
        this.items = list;
        this.primaryFlag = z;
        this.secondaryFlag = z2;
        this.onFirstChange = valueCallback;
        this.onSecondChange = valueCallback2;
        this.onThirdChange = valueCallback3;
        this.onAction = nodeFactory;
        this.onItemChange = valueCallback4;
        this.count = i;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ClientListUiState clientListUiState = (ClientListUiState) this.state;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Each field is forwarded in the order it was captured. Swapping two Function1
                // arguments in the constructor call would still compile but would rewire the bar's
                // callbacks.
                HotspotActiveClientsScreenKt.SortFilterBar(clientListUiState, this.items, this.primaryFlag, this.secondaryFlag, this.onFirstChange, this.onSecondChange, this.onThirdChange, this.onAction, this.onItemChange, this.count, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            default:
                HostsUiState uiState2 = (HostsUiState) this.state;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                HotspotHostsComponentsKt.HostsSortBar(uiState2, this.items, this.primaryFlag, this.secondaryFlag, this.onFirstChange, this.onSecondChange, this.onThirdChange, this.onAction, this.onItemChange, this.count, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
