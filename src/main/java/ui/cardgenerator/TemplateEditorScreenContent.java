/*
 * Re-invokes TemplateGalleryScreenKt.TemplateDetailsSheet with a captured template, an enabled
 * flag and seven callbacks, passing on the composer it is given and the stored change flags. This
 * lets a recompose scope redraw the sheet with the same arguments as the original call.
 */
package ui.cardgenerator;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.galnemex.mikrotik.data.model.CardTemplate;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class TemplateEditorScreenContent implements Function2 {
    public final Function0 $onAddElement;
    public final Function0 $onBack;
    public final Function0 $onMoveDown;
    public final Function0 $onMoveUp;
    public final Function0 $onPreview;
    public final Function0 $onRemoveElement;
    public final Function0 $onSave;
    public final CardTemplate $template;
    public final boolean $enabled;
    /**
     * Nine arguments fit in one flag word, so no second word is kept, unlike the meta bar content.
     */
    public final int $$changed;

    public TemplateEditorScreenContent(CardTemplate cardTemplate, boolean enabled, Function0 onAddElement, Function0 onRemoveElement, Function0 onMoveUp, Function0 onMoveDown, Function0 onSave, Function0 onPreview, Function0 onBack, int changed) {
        this.$template = cardTemplate;
        this.$enabled = enabled;
        this.$onAddElement = onAddElement;
        this.$onRemoveElement = onRemoveElement;
        this.$onMoveUp = onMoveUp;
        this.$onMoveDown = onMoveDown;
        this.$onSave = onSave;
        this.$onPreview = onPreview;
        this.$onBack = onBack;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object changed, Object obj1) {
        ((Integer) obj1).intValue();
        // The low bit is set so the sheet recomposes instead of skipping; the integer passed to
        // invoke is unboxed and not used.
        TemplateGalleryScreenKt.TemplateDetailsSheet(this.$template, this.$enabled, this.$onAddElement, this.$onRemoveElement, this.$onMoveUp, this.$onMoveDown, this.$onSave, this.$onPreview, this.$onBack, (Composer) changed, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
