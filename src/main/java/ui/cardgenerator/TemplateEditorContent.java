package ui.cardgenerator;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.galnemex.mikrotik.data.model.TemplateCategory;

import j8.Function0;
import j8.Function2;
import v7.Unit;

/**
 * Recompose-scope restarter that calls templateMetaBar again with the exact arguments it captured
 * on the last composition.
 */
public final class TemplateEditorContent implements Function2 {
    public final String $categoryName;
    public final TemplateCategory $category;
    public final int $columnCount;
    public final boolean $enabled;
    public final Function0 $onConfirm;
    public final j8.c_2 $onDelete;
    public final Function0 $onDismiss;
    public final j8.c_2 $onEdit;
    public final Function0 $onReset;
    public final j8.c_2 $onSelect;
    public final j8.c_2 $onToggleGrid;
    public final int $rowCount;
    public final boolean $selected;
    public final int $spacing;
    /**
     * These are the two changed-flag words captured from the original call. Sixteen parameters do
     * not fit in one word, so a second one is needed.
     */
    public final int $$changed;
    public final int $$changed1;

    public TemplateEditorContent(String categoryName, TemplateCategory category, int rowCount, int columnCount, int spacing, boolean enabled, boolean selected, j8.c_2 onSelect, j8.c_2 onToggleGrid, j8.c_2 onEdit, j8.c_2 onDelete, Function0 onConfirm, Function0 onDismiss, Function0 onReset, int changed, int changed1) {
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

    @Override // j8.Function2
    public final Object invoke(Object changed, Object obj1) {
        ((Integer) obj1).intValue();
        // OR-ing 1 into the first word forces the restarted call to recompose instead of skipping.
        // The second word is only re-normalized.
        AdvancedTemplateEditorScreenKt.templateMetaBar(this.$categoryName, this.$category, this.$rowCount, this.$columnCount, this.$spacing, this.$enabled, this.$selected, this.$onSelect, this.$onToggleGrid, this.$onEdit, this.$onDelete, this.$onConfirm, this.$onDismiss, this.$onReset, (Composer) changed, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1));
        return Unit.INSTANCE;
    }
}
