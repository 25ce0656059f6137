/*
 * Closes the template editor and selects a template, as a no-argument callback: it clears the
 * editing state and then stores the captured template as the selection.
 */
package ui.cardgenerator;

import androidx.compose.runtime.MutableState;

import com.galnemex.mikrotik.data.model.CardTemplate;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ResetTemplateAction implements Function0 {
    public final MutableState<CardTemplate> $editingTemplate;
    public final MutableState<CardTemplate> $selectedTemplate;
    public final CardTemplate $template;
    /**
     * Has no effect on behavior; 0 and any other value run identical steps.
     */
    public final int variant;

    public ResetTemplateAction(CardTemplate cardTemplate, MutableState<CardTemplate> mutableState, MutableState<CardTemplate> mutableState2, int variant) {
        this.variant = variant;
        this.$template = cardTemplate;
        this.$editingTemplate = mutableState;
        this.$selectedTemplate = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Both writes go to Compose MutableState, so composables reading either state are
                // scheduled to recompose.
                this.$editingTemplate.setValue(null);
                this.$selectedTemplate.setValue(this.$template);
                break;
            default:
                this.$editingTemplate.setValue(null);
                this.$selectedTemplate.setValue(this.$template);
                break;
        }
        return Unit.INSTANCE;
    }
}
