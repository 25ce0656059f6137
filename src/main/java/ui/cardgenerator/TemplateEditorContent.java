/*
 * Re-invokes templateMetaBar with fourteen captured arguments, the composer it is given and two
 * flag words; it has the composer-and-integer shape a recompose scope calls. Each field holds one
 * argument of the original call and is passed back in the same order, so adding a parameter means
 * changing the constructor, the fields and the call together.
 */
package ui.cardgenerator;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.galnemex.mikrotik.data.model.TemplateCategory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TemplateEditorContent implements Function2 {
    public final String $categoryName;
    public final TemplateCategory $category;
    public final int $columnCount;
    public final boolean $enabled;
    public final Function0 $onConfirm;
    public final Function1 $onDelete;
    public final Function0 $onDismiss;
    public final Function1 $onEdit;
    public final Function0 $onReset;
    public final Function1 $onSelect;
    public final Function1 $onToggleGrid;
    public final int $rowCount;
    public final boolean $selected;
    public final int $spacing;
    /**
     * Compose packs three change bits per parameter after a single force bit, so one int holds ten
     * parameters. Fourteen arguments therefore need this word and $$changed1.
     */
    public final int $$changed;
    public final int $$changed1;

    public TemplateEditorContent(String categoryName, TemplateCategory category, int rowCount, int columnCount, int spacing, boolean enabled, boolean selected, Function1 onSelect, Function1 onToggleGrid, Function1 onEdit, Function1 onDelete, Function0 onConfirm, Function0 onDismiss, Function0 onReset, int changed, int changed1) {
        this.$categoryName = categoryName;
        this.$category = category;
        this.$rowCount = rowCount;
        this.$columnCount = columnCount;
        this.$spacing = spacing;
        this.$enabled = enabled;
        this.$selected = selected;
        this.$onSelect = onSelect;
        this.$onToggleGrid = onToggleGrid;
        this.$onEdit = onEdit;
        this.$onDelete = onDelete;
        this.$onConfirm = onConfirm;
        this.$onDismiss = onDismiss;
        this.$onReset = onReset;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object changed, Object obj1) {
        ((Integer) obj1).intValue();
        // Only the first word gets the low force bit, since that bit exists once per call; the
        // second word passes through updateChangedFlags as is. The integer given to invoke is
        // unboxed and ignored.
        AdvancedTemplateEditorScreenKt.templateMetaBar(this.$categoryName, this.$category, this.$rowCount, this.$columnCount, this.$spacing, this.$enabled, this.$selected, this.$onSelect, this.$onToggleGrid, this.$onEdit, this.$onDelete, this.$onConfirm, this.$onDismiss, this.$onReset, (Composer) changed, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1));
        return Unit.INSTANCE;
    }
}
