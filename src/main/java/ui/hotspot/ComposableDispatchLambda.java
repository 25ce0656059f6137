package ui.hotspot;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import java.util.List;

/**
 * Restart lambda shared by two sort bars. Kind 0 casts the state to ClientListUiState and every
 * other kind casts it to UiState2, so a mismatched state and kind throws ClassCastException.
 */
public final class ComposableDispatchLambda implements j8.e_2 {
    public final int kind;
    public final Object state;
    public final List items;
    public final boolean primaryFlag;
    public final boolean secondaryFlag;
    public final j8.c_2 onFirstChange;
    public final j8.c_2 onSecondChange;
    public final j8.c_2 onThirdChange;
    public final j8.a_2 onAction;
    public final j8.c_2 onItemChange;
    public final int count;
    public final int changed;

    /**
     * The argument order is fixed by the callee signatures: the callbacks go first, second, third,
     * then the action, then the item callback, followed by count, changed and kind.
     */
    public ComposableDispatchLambda(Object obj, List list, boolean z, boolean z2, j8.c_2 valueCallback, j8.c_2 valueCallback2, j8.c_2 valueCallback3, j8.a_2 nodeFactory, j8.c_2 valueCallback4, int i, int i2, int i3) {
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
                // OR-ing 1 into the flags forces this restart to recompose, and the other saved
                // bits are passed on through updateChangedFlags.
                HotspotActiveClientsScreenKt.sortFilterBar(clientListUiState, this.items, this.primaryFlag, this.secondaryFlag, this.onFirstChange, this.onSecondChange, this.onThirdChange, this.onAction, this.onItemChange, this.count, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            default:
                UiState2 uiState2 = (UiState2) this.state;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                HotspotHostsComponents.hostsSortBar(uiState2, this.items, this.primaryFlag, this.secondaryFlag, this.onFirstChange, this.onSecondChange, this.onThirdChange, this.onAction, this.onItemChange, this.count, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
        }
        return v7.y.a;
    }
}
