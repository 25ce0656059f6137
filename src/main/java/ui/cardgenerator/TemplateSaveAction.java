/*
 * Click action that asks the captured view model to save the captured template through
 * saveTemplateAsync; both branch values make the same call.
 */
package ui.cardgenerator;

import com.galnemex.mikrotik.data.model.CardTemplate;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TemplateSaveAction implements Function0 {
    /**
     * Only selects a switch case and does not change what is saved.
     */
    public final int branch;
    public final TemplateEditorViewModel viewModel;
    public final CardTemplate template;

    public TemplateSaveAction(TemplateEditorViewModel viewModel, CardTemplate template, int branch) {
        this.branch = branch;
        this.viewModel = viewModel;
        this.template = template;
    }

    @Override
    public final Object invoke() {
        switch (branch) {
            case 0 -> {
                viewModel.saveTemplateAsync(template);
                return Unit.INSTANCE;
            }
            default -> {
                viewModel.saveTemplateAsync(template);
                return Unit.INSTANCE;
            }
        }
    }
}
