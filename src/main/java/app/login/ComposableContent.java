/*
 * Holds every argument of one smartLoginHero call so that the Compose runtime can run that call
 * again when recomposing. invoke passes the stored router, its index and count, the enabled flag,
 * both callbacks and the modifier back unchanged, together with the composer it is given.
 */
package app.login;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.settings2.SavedRouter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableContent implements Function2 {
    public final int changedFlags;
    public final int count;
    public final boolean enabled;
    public final int index;
    public final SavedRouter item;
    public final Function0 onDelete;
    public final Function0 onSelect;
    public final Modifier modifier;

    public ComposableContent(SavedRouter item, int index, int count, boolean enabled, Function0 onSelect, Function0 onDelete, Modifier modifier, int changedFlags) {
        this.item = item;
        this.index = index;
        this.count = count;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.onDelete = onDelete;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Sets the lowest bit of the stored flags before normalising them through
        // updateChangedFlags. The second invoke argument is ignored.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        LoginScreenKt.smartLoginHero(this.item, this.index, this.count, this.enabled, this.onSelect, this.onDelete, this.modifier, (Composer) composer, i);
        return Unit.INSTANCE;
    }
}
