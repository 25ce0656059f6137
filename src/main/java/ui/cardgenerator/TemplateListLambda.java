/*
 * Captures the arguments of one GalleryFilters call so it can be run again with a fresh Composer.
 * These are the search query, filter, template list, category, count, sort choice and expanded
 * flag, plus the five callbacks that report changes to them. There are twelve arguments in all,
 * and they need two changed masks.
 */
package ui.cardgenerator;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.galnemex.mikrotik.data.model.TemplateCategory;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class TemplateListLambda implements Function2 {

    public final String query;
    public final Function1 onQueryChange;
    public final TemplateFilter filter;
    public final Function1 onFilterChange;
    public final ArrayList templates;
    public final TemplateCategory category;
    public final Function1 onCategoryChange;
    public final int count;
    public final GalleryFilter sort;
    public final boolean expanded;
    public final Function1 onExpandedChange;
    public final Function1 onSortChange;
    public final int changed;
    /**
     * Second mask for the arguments that do not fit in changed. Unlike changed, it is passed
     * through without the force bit.
     */
    public final int changed1;

    public TemplateListLambda(String query, Function1 onQueryChange, TemplateFilter filter, Function1 onFilterChange,
                              ArrayList templates, TemplateCategory category, Function1 onCategoryChange,
                              int count, GalleryFilter sort, boolean expanded, Function1 onExpandedChange,
                              Function1 onSortChange, int changed, int changed1) {
        this.query = query;
        this.onQueryChange = onQueryChange;
        this.filter = filter;
        this.onFilterChange = onFilterChange;
        this.templates = templates;
        this.category = category;
        this.onCategoryChange = onCategoryChange;
        this.count = count;
        this.sort = sort;
        this.expanded = expanded;
        this.onExpandedChange = onExpandedChange;
        this.onSortChange = onSortChange;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Arguments go through in constructor order. The force bit is OR-ed only into the first
        // mask, and both masks go through updateChangedFlags before reaching GalleryFilters.
        TemplateGalleryScreenKt.GalleryFilters(query, onQueryChange, filter, onFilterChange, templates, category, onCategoryChange, count, sort,
                expanded, onExpandedChange, onSortChange, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(changed | 0x1),
                RecomposeScopeImplKt.updateChangedFlags(changed1));
        return Unit.INSTANCE;
    }
}
