/*
 * A restart lambda that replays a tab row with the stored selected index and update callback. Id 0
 * goes to AccountHubSectionTabs and any other id goes to
 * ElementPropertiesSheetKt.PropertiesTabRow.
 */
package ui.about;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import ui.cardgenerator.ElementPropertiesSheetKt;
import kotlin.Unit;

public final class CounterRecomposer implements Function2 {
    public final int $id;
    public final int $selectedTab;
    public final Function1 $updateTab;
    public final int $$changed;

    /**
     * The arguments come in the order index, callback, mask, id. The id comes last and fixes the
     * branch for the life of the object.
     */
    public CounterRecomposer(int i, Function1 valueCallback, int i2, int i3) {
        this.$id = i3;
        this.$selectedTab = i;
        this.$updateTab = valueCallback;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int id = this.$id;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (id) {
            case 0:
                {
                    // The stored mask gets bit 0 set, so 4 becomes 5, and then passes through
                    // updateChangedFlags for the replay.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    AccountHubScreenKt.AccountHubSectionTabs(this.$selectedTab, this.$updateTab, composer, updateChangedFlags);
                    break;
                }
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    ElementPropertiesSheetKt.PropertiesTabRow(this.$selectedTab, this.$updateTab, composer, updateChangedFlags);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
