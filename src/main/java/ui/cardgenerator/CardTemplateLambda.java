package ui.cardgenerator;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.galnemex.mikrotik.data.model.CardTemplate;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block for GalleryTemplateCard that keeps every argument, so the card can be recomposed
 * on its own.
 */
public final class CardTemplateLambda implements Function2 {

    public final CardTemplate template;
    public final boolean selected;
    public final j8.a_2 onClick;
    public final j8.a_2 onPreview;
    public final j8.a_2 onEdit;
    public final j8.a_2 onExport;
    public final j8.a_2 onDuplicate;
    public final j8.a_2 onShare;
    public final j8.a_2 onDelete;
    public final int changed;
    public final int defaults;

    public CardTemplateLambda(CardTemplate template, boolean selected, j8.a_2 onClick, j8.a_2 onPreview, j8.a_2 onEdit, j8.a_2 onExport, j8.a_2 onDuplicate, j8.a_2 onShare, j8.a_2 onDelete, int changed, int defaults) {
        this.template = template;
        this.selected = selected;
        this.onClick = onClick;
        this.onPreview = onPreview;
        this.onEdit = onEdit;
        this.onExport = onExport;
        this.onDuplicate = onDuplicate;
        this.onShare = onShare;
        this.onDelete = onDelete;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // defaults goes through unchanged; only changed gets bit 0 set so the restart is not
        // skipped.
        TemplateGalleryScreenKt.GalleryTemplateCard(template, selected, onClick, onPreview, onEdit, onExport, onDuplicate, onShare, onDelete, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(changed | 0x1), defaults);
        return Unit.INSTANCE;
    }
}
