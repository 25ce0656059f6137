/*
 * Turns a numbered choice into one call on a CardManagementActions instance, for use as a
 * no-argument callback that returns Unit. Variants 0 and 4 both call cancelEdit. Variant 5 and any
 * unmatched value call dismissDialog. CardManagementButtonContent builds variants 3 and 4.
 */
package app.ui.cardmanagement;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ActionInvoker implements Function0 {

    public final int variant;

    public final CardManagementActions actions;

    public ActionInvoker(CardManagementActions actions, int variant) {
        this.variant = variant;
        this.actions = actions;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.actions.cancelEdit();
                return Unit.INSTANCE;
            case 1:
                this.actions.onRetry();
                return Unit.INSTANCE;
            case 2:
                CardManagementActions actions = this.actions;
                // Two calls in a fixed order: the editor is opened first, then saveChanges runs on
                // the same actions instance.
                actions.openEditor();
                actions.saveChanges();
                return Unit.INSTANCE;
            case 3:
                this.actions.confirmDelete();
                return Unit.INSTANCE;
            case 4:
                this.actions.cancelEdit();
                return Unit.INSTANCE;
            case 5:
                this.actions.dismissDialog();
                return Unit.INSTANCE;
            case 6:
                this.actions.onDelete();
                return Unit.INSTANCE;
            default:
                this.actions.dismissDialog();
                return Unit.INSTANCE;
        }
    }
}
