/*
 * A click handler that passes its view model, navigation controller, state holder and template to
 * TemplateGalleryScreenKt.onTemplateClicked and returns Unit. The index picks a branch, but both
 * branches make the same call with the same values, so any index gives the same result.
 */
package ui.cardgenerator;

import androidx.compose.runtime.MutableState;

import com.galnemex.mikrotik.data.model.CardTemplate;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.navigation.NavController;

public final class ActionWithStateAction implements Function0 {
    public final int index;
    public final CardTemplate template;
    public final TemplateEditorViewModel owner;
    public final NavController navigator;
    public final MutableState state;

    public ActionWithStateAction(CardTemplate template, TemplateEditorViewModel owner, NavController navigator, MutableState state, int index) {
        this.index = index;
        this.template = template;
        this.owner = owner;
        this.navigator = navigator;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Index 0 and every other value reach the identical call; only the local variable names
        // differ.
        switch (index) {
            case 0: {
                MutableState showMenu = state;
                CardTemplate template = this.template;
                TemplateGalleryScreenKt.onTemplateClicked(owner, navigator, showMenu, template);
                return Unit.INSTANCE;
            }
            default: {
                MutableState expanded = state;
                CardTemplate template = this.template;
                TemplateGalleryScreenKt.onTemplateClicked(owner, navigator, expanded, template);
                return Unit.INSTANCE;
            }
        }
    }
}
