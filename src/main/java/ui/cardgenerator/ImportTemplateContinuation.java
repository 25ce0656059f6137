/*
 * Carries the suspended state of TemplateEditorViewModel.importTemplate. The view model and
 * template fields keep their values across a suspension, and invokeSuspend re-enters
 * importTemplate with this object as its continuation.
 */
package ui.cardgenerator;

import com.galnemex.mikrotik.data.model.CardTemplate;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ImportTemplateContinuation extends ContinuationImpl {
    public TemplateEditorViewModel service;
    public CardTemplate template;
    public Object result;
    public int label;
    public final TemplateEditorViewModel owner;

    public ImportTemplateContinuation(TemplateEditorViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed so the owner's state machine picks it up.
        label |= 0x80000000;
        // Passing this object lets importTemplate find the saved label and result.
        return owner.importTemplate(null, this);
    }
}
