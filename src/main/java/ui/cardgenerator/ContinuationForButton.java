package ui.cardgenerator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Coroutine frame for TemplateFileUtils.saveToFile; holds only the result and resume label.
 */
public final class ContinuationForButton extends ContinuationImpl {
    public Object result;
    public int label;
    public final TemplateFileUtils owner;

    public ContinuationForButton(TemplateFileUtils owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed so the owner's state machine picks it up.
        label |= 0x80000000;
        // The null arguments are read back from the frame inside the state machine.
        return owner.saveToFile(null, null, null, this);
    }
}
