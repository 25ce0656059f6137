/*
 * Holds the suspended state of TemplateEditorViewModel.saveTemplate so that coroutine can resume
 * where it stopped. The view model, template and callback fields keep their values across a
 * suspension. invokeSuspend re-enters saveTemplate with this object.
 */
package ui.cardgenerator;

import com.galnemex.mikrotik.data.model.CardTemplate;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

public final class ActionContinuation extends ContinuationImpl {
    public TemplateEditorViewModel service;
    public CardTemplate template;
    public Function0 callback;
    public Object result;
    public int label;
    public final TemplateEditorViewModel owner;

    public ActionContinuation(TemplateEditorViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed so the owner's state machine picks it up.
        label |= 0x80000000;
        // Passing this object lets saveTemplate resume from the label and fields saved here.
        return TemplateEditorViewModel.saveTemplate(owner, null, null, this);
    }
}
