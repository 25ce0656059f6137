/*
 * Replays a call to routerInfoCard with twenty-one captured arguments, implementing the
 * Composer-and-int Function2 shape Compose uses to restart a composable. The constructor stores
 * every argument in a final field, and invoke forwards them unchanged together with three changed
 * masks. Each recomposition therefore sees the values from when the lambda was built.
 */
package app.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import java.util.List;

public final class ListSectionLambda implements Function2 {
    public final boolean enabled;
    /**
     * Typed as Object but set only from a List parameter, so the cast back to List in invoke
     * succeeds for any value the constructor accepted, including null.
     */
    public final Object payload;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final Function0 onClick;
    public final DashboardUiState item;
    public final List entries;

    public final Function1 onSelect;
    public final Function1 onPrimary;
    public final Function1 onSecondary;
    public final Function1 onTertiary;
    public final Function0 onLongClick;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final boolean selected;
    public final boolean expanded;
    public final boolean flagB;
    public final Integer badgeCount;
    /**
     * One mask per group of arguments, forwarded in order A, B, C; only the first has its lowest
     * bit set before forwarding.
     */
    public final int changedA;
    public final int changedB;
    public final int changedC;
    public final String label;
    public final int fieldValue;
    public final Function0 onExtra;

    public ListSectionLambda(DashboardUiState item, Function0 onFirst, Function0 onSecond, boolean enabled, Integer badgeCount, List entries, String label, boolean selected, Function1 onSelect, List payload, Function1 onPrimary, Function1 onSecondary, Function1 onTertiary, boolean expanded, Function0 onClick, Function0 onLongClick, Function0 onDismiss, Function0 onConfirm, int fieldValue, boolean flagB, Function0 onExtra, int changedA, int changedB, int changedC) {
        this.item = item;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.enabled = enabled;
        this.badgeCount = badgeCount;
        this.entries = entries;
        this.label = label;
        this.selected = selected;
        this.onSelect = onSelect;
        this.payload = payload;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onTertiary = onTertiary;
        this.expanded = expanded;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.fieldValue = fieldValue;
        this.flagB = flagB;
        this.onExtra = onExtra;
        this.changedA = changedA;
        this.changedB = changedB;
        this.changedC = changedC;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // changedA alone gets the lowest bit set before normalising, while changedB and changedC
        // only go through updateChangedFlags.
        DashboardComponentsKt.routerInfoCard(this.item, onFirst, onSecond, enabled, badgeCount, entries, label, selected, onSelect, (List) payload, onPrimary, onSecondary, onTertiary, expanded, onClick, onLongClick, onDismiss, onConfirm, fieldValue, flagB, onExtra, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedA | 1), RecomposeScopeImplKt.updateChangedFlags(changedB), RecomposeScopeImplKt.updateChangedFlags(changedC));
        return Unit.INSTANCE;
    }
}
