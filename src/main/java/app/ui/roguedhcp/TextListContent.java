/*
 * Replays one of two list composables with stored arguments. Variant 0 calls
 * RogueDhcpScreenKt.InterfaceCard and any other value calls
 * AdvancedTemplateEditorScreenKt.elementListBar. Both receive the item list, label, selection
 * callback and changed flags with bit 0 set.
 */
package app.ui.roguedhcp;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import ui.cardgenerator.AdvancedTemplateEditorScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class TextListContent implements Function2 {

    // 0: interface card, otherwise the template editor's element list bar
    public final int variant;
    public final List items;
    public final String label;
    public final Function1 onSelect;

    public final int changed;

    /**
     * Unlike the other holders in this package, the variant is a constructor argument: 0 selects
     * InterfaceCard, and 1 or any other value selects the element list bar.
     */
    public TextListContent(List list, String str, Function1 onSelect, int changed, int variant) {
        this.variant = variant;
        this.items = list;
        this.label = str;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int variant = this.variant;
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        switch (variant) {
            case 0:
                RogueDhcpScreenKt.InterfaceCard(this.items, this.label, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                AdvancedTemplateEditorScreenKt.elementListBar(this.items, this.label, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
