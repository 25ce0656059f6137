/*
 * Calls HotspotScreenKt.BulkSelectionBar again with the arguments captured at construction, so
 * that composable can later be recomposed on its own with the same inputs. Only the composer comes
 * from the call; the incoming changed argument is ignored. The stored $changed is passed through
 * RecomposeScopeImplKt.updateChangedFlags after its lowest bit is set.
 */
package ui.hotspot;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class HotspotScreenComposable implements Function2 {
    public final int $changed;
    public final int $default;
    public final Function2 content;
    public final boolean enabled;
    public final boolean loading;
    public final Modifier modifier;
    public final Function0 onPrimaryAction;
    public final Function0 onSecondaryAction;
    public final int selectedTab;
    public final String title;

    public HotspotScreenComposable(int selectedTab, boolean enabled, Function0 onPrimaryAction, Function0 onSecondaryAction, Modifier modifier, boolean loading, String title, Function2 content, int $changed, int $default) {
        this.selectedTab = selectedTab;
        this.enabled = enabled;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.modifier = modifier;
        this.loading = loading;
        this.title = title;
        this.content = content;
        this.$changed = $changed;
        this.$default = $default;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The low bit set by $changed | 1 is the force flag in the Compose changed mask. $default
        // is passed unchanged, so parameters that used their defaults on the first call still use
        // them.
        HotspotScreenKt.BulkSelectionBar(this.selectedTab, this.enabled, this.onPrimaryAction, this.onSecondaryAction, this.modifier, this.loading, this.title, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$default);
        return Unit.INSTANCE;
    }
}
