/*
 * Captures one template, its selected flag and seven click callbacks so GalleryTemplateCard can be
 * called again with a fresh Composer. The callbacks are for click, preview, edit, export,
 * duplicate, share and delete.
 */
package ui.cardgenerator;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.galnemex.mikrotik.data.model.CardTemplate;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class CardTemplateLambda implements Function2 {

    public final CardTemplate template;
    public final boolean selected;
    public final Function0 onClick;
    public final Function0 onPreview;
    public final Function0 onEdit;
    public final Function0 onExport;
    public final Function0 onDuplicate;
    public final Function0 onShare;
    public final Function0 onDelete;
    public final int changed;
    public final int defaults;

    public CardTemplateLambda(CardTemplate template, boolean selected, Function0 onClick, Function0 onPreview, Function0 onEdit, Function0 onExport, Function0 onDuplicate, Function0 onShare, Function0 onDelete, int changed, int defaults) {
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
        // The stored values go through unchanged and in constructor order. The second invoke
        // argument is ignored, and bit 0 is set in the changed mask so the card is forced to run
        // again rather than skip.
        TemplateGalleryScreenKt.GalleryTemplateCard(template, selected, onClick, onPreview, onEdit, onExport, onDuplicate, onShare, onDelete, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(changed | 0x1));
        return Unit.INSTANCE;
    }
}
